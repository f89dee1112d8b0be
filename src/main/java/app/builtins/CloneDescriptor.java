/*
 * Supplies a member scope whose only declared function is an open, protected clone that takes no
 * parameters and returns Any. The superclass asks computeDeclaredFunctions for the functions. That
 * method reads the containing class given to the constructor and builds one descriptor owned by
 * it. The list it returns always holds just that single descriptor.
 */
package app.builtins;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class CloneDescriptor extends GivenFunctionsMemberScope {

	public static final Name CLONE_NAME = Name.identifier("clone");

	@Override
	public final List computeDeclaredFunctions() {
		ClassDescriptor thiz = getContainingClass();
		SimpleFunctionDescriptorImpl cloneFunction = SimpleFunctionDescriptorImpl.create(thiz, Annotations.Companion.getEMPTY(), CLONE_NAME, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);
		ReceiverParameterDescriptor receiver = thiz.getThisAsReceiverParameter();
		EmptyList emptyList = EmptyList.INSTANCE;
		// The null leaves clone without an extension receiver, and the class's own this receiver
		// makes it a member called on instances. The empty lists give it nothing more to declare.
		// The return type comes from the built-ins reached through the containing class.
		cloneFunction.initialize(null, receiver, emptyList, emptyList, emptyList, DescriptorUtilsKt.getBuiltIns(thiz).getAnyType(), Modality.OPEN, DescriptorVisibilities.PROTECTED);
		return java.util.Collections.singletonList(cloneFunction);
	}
	
	public CloneDescriptor(StorageManager cc, ClassDescriptor classDescriptor) {
		super(cc, classDescriptor);
	}
}
