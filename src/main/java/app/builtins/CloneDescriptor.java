package app.builtins;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import resolve.scope.DescriptorBase;

import elements.SourceElements;
import elements.VisibilityConstants;

import naming.DeclarationName;

import typeutil.TypeEnhancer;
import descriptors.factory.ClassMetadata;
import descriptors.factory.FunctionDeclaration;
import descriptors.factory.ReceiverParameter;
import storage.ClassContext;

/**
 * Supplies exactly one declared function, named clone, for the owner class.
 */
public final class CloneDescriptor extends DescriptorBase {

	public static final DeclarationName CLONE_NAME = DeclarationName.of("clone");

	@Override
	public final List computeDeclaredFunctions() {
		ClassMetadata thiz = ownerClass;
		FunctionDeclaration cloneFunction = FunctionDeclaration.create(thiz, CLONE_NAME, CallableMemberDescriptor$Kind.DECLARATION, SourceElements.DEFAULT_SOURCE);
		ReceiverParameter receiver = thiz.asReceiverParameter();
		EmptyList emptyList = EmptyList.INSTANCE;
		// The function has no type parameters, no value parameters and no context receivers. It
		// uses the owner as its dispatch receiver and returns the built-ins default type.
		// Modality.OPEN allows overriding it.
		cloneFunction.initialize(null, receiver, emptyList, emptyList, emptyList, TypeEnhancer.builtInsOf(thiz).defaultReturnType(), Modality.OPEN, VisibilityConstants.CLONE_VISIBILITY);
		return com.bumptech.glide.c_2.l(cloneFunction);
	}
	
	public CloneDescriptor(ClassContext cc, ClassMetadata classDescriptor) {
		super(cc, classDescriptor);
	}
}
