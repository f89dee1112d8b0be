package androidx.datastore.core

import adapters.ConstellationAdapter
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import annotationloading.AbstractBinaryClassAnnotationLoader
import annotationloading.AnnotationsContainerStorage
import annotationloading.MemberSignature
import annotationmapping.JavaAnnotationMapper
import checker.ClassicTypeHelpers
import checker.KotlinTypeRefiner
import checker.SimpleClassicTypeSystemContext
import com.airbnb.lottie.LottieAnimationView
import com.quavitia.lib_moon_data.astrology.repository.AstrologyRepository
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView
import com.weather.lib_common_api.ui.guide.GuideActivity
import com.weather.lib_common_api.ui.guide.GuideLocationView
import completion.CompletionListener
import constellation.Constellation
import constellation.ConstellationStore
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import compiler.descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.PackageFragments
import descriptors.SourceElement
import descriptors.TypeParameterDescriptor
import descriptorutils.DescriptorClassIds
import deserialization.ClassDeserializer
import deserialization.ClassKey
import enhancement.SignatureParts
import enhancement.TypeAndDefaultQualifiers
import erasure.ErasureHelpers
import events.StateEvent
import javaload.SpecialSignatures
import javatypes.JavaTypeAttributes
import javatypes.RawSubstitution
import javatypes.RawTypeImpl
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2
import lazydescriptors.ClassDeclaredMemberIndex
import lazydescriptors.LazyJavaClassDescriptor
import lazydescriptors.LazyJavaClassMemberScope
import lazydescriptors.LazyJavaTypeParameterDescriptor
import lazyjava.LazyJavaAnnotations
import lazyjava.LazyJavaTypeParameterResolver
import location.LocationAnimations
import location.LocationRequester
import matching.GroupingScore
import matching.RangeGroup
import names.FqName
import names.Name
import names.SpecialNames
import packages.DeserializedPackageFragment
import projections.ProjectionHelpers
import providers.DeserializedPackageFragmentProvider
import reflectkotlin.ReflectAnnotationSource
import reflectkotlin.ReflectKotlinClass
import reflectprocessing.AnnotationArguments
import reflectstructure.ReflectClassUtil
import reflectstructure.ReflectJavaAnnotation
import reflectstructure.ReflectJavaClass
import reflectstructure.ReflectJavaClassifierType
import reflectstructure.ReflectJavaMethod
import reflectstructure.ReflectJavaTypeParameter
import res.StringIds
import resolvecontext.LazyJavaResolverContext
import storage.StorageConnection
import typetables.TypeTable
import types.ConstructorsMapSubstitution
import types.ErasureCacheKey
import types.IntersectionTypeConstructor
import types.KotlinType
import types.SimpleType
import types.TypeSubstitutor
import types.TypeUtils
import versions.VersionRequirementTables

/**
 * Several single-argument lambdas merged into one class; [c] selects the body and [d] holds
 * the value that body captured.
 */
class h0_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the selector-20 body; only the declaration is kept as the captured value.
     */
    constructor(
        declaration: ClassDescriptor?,
        rawSubstitution: RawSubstitution?,
        type: SimpleType?,
        attributes: JavaTypeAttributes?,
    ) : this(declaration, 20)

    /**
     * Each branch casts p1 and d to the types it expects, so a mismatched argument throws
     * ClassCastException. Selectors outside 0 to 27 fall through to the counter branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        when (c) {
            0 -> {
                val cause = p1 as Throwable?
                val dataStore = d as m0_2
                if (cause != null) dataStore.o.v(n0_2(cause))
                // Lazy.isInitialized keeps completion from opening a storage connection just to
                // close it. The connection is closed whether or not a cause was passed.
                if (dataStore.t.isInitialized()) (dataStore.t.value as StorageConnection).close()
                return Unit
            }

            1 -> {
                val entry = p1 as Map.Entry<*, *>
                val view = entry.value as View
                return (d as Collection<*>).contains(ViewCompat.getTransitionName(view))
            }

            2 -> {
                val cause = p1 as Throwable?
                val job = d as androidx.work.l_2
                if (cause == null) {
                    // A normal completion requires the future to be done already, otherwise
                    // require throws IllegalArgumentException.
                    require(job.c.isDone)
                } else if (cause is CancellationException) {
                    // Cancellation is passed on as cancel(true) rather than stored as an
                    // exception.
                    job.c.cancel(true)
                } else {
                    // One level of wrapping is removed so the underlying exception is reported. A
                    // throwable with no cause is stored as it is.
                    job.c.setException(cause.cause ?: cause)
                }
                return Unit
            }

            3 -> {
                val method = p1 as Method
                // Synthetic methods are always rejected. For enums the generated values() and
                // valueOf(String) are rejected too, so they are not reported as declared members.
                if (!method.isSynthetic) {
                    val klass = (d as ReflectJavaClass).klass
                    if (klass.isEnum && (method.name == "values" && method.parameterTypes.isEmpty() || method.name == "valueOf" && method.parameterTypes.contentEquals(
                            arrayOf<Class<*>>(String::class.java)
                        ))
                    ) {
                        return false
                    }
                    return true
                }
                return false
            }

            4 -> {
                (d as CompletionListener).onComplete()
                return Unit
            }

            5 -> {
                return SpecialSignatures.signatureMap.containsKey(kotlin.collections.y_2.d(d as FunctionDescriptorImpl))
            }

            6 -> {
                val fqName = p1 as FqName
                val values = (d as androidx.work.impl.model.e).d as Map<*, *>
                // Keep the entry for the name itself or its direct parent package.
                val matching = LinkedHashMap<Any?, Any?>()
                for (entry in values.entries) {
                    val key = entry.key as FqName
                    // The root name has no parent, so a root lookup matches only a key equal to
                    // the root.
                    if (fqName == key || (if (fqName.isRoot()) null else fqName.parent()) == key) {
                        matching[entry.key] = entry.value
                    }
                }
                // Null means neither the name nor its direct parent has an entry.
                if (matching.isEmpty()) return null
                // minByOrNull returns the first minimum, so on equal lengths the entry met first
                // in the map's iteration order wins.
                return matching.entries.minByOrNull { entry ->
                    kotlin.collections.y_2.z(entry.key as FqName, fqName).asString().length
                }?.value
            }

            7 -> {
                val fqName = p1 as FqName
                val provider = d as DeserializedPackageFragmentProvider
                // A found fragment is initialized with the provider's components before it is
                // returned. An unknown package gives null.
                return provider.findPackage(fqName)?.also { it.initialize(provider.components) }
            }

            8 -> {
                val key = p1 as ClassKey
                val deserializer = d as ClassDeserializer
                val components = deserializer.components
                val classId = key.classId
                // Fictitious class factories take priority over the blacklist and the class data.
                // The first non-null result wins.
                for (factory in components.fictitiousClassDescriptorFactories) {
                    val created = factory.createClass(classId)
                    if (created != null) return created
                }
                // Blacklisted ids give null, even when class data exists for them.
                if (ClassDeserializer.blackList.contains(classId)) {
                    return null
                }
                // Class data carried by the key is preferred over a lookup. With neither, the
                // class cannot be built and null is returned.
                val classData = key.classData ?: components.classDataFinder.findClassData(classId) ?: return null
                val outerClassId = classId.outerClassId
                val nameResolver = classData.nameResolver
                val classProto = classData.classProto
                val metadataVersion = classData.metadataVersion
                // A top-level class needs a package fragment. Fragments that are not deserialized
                // are accepted as they are; deserialized ones only if their scope's m() lists the
                // short name. With no such fragment the result is null.
                val context = if (outerClassId == null) {
                    val fragment = PackageFragments.packageFragments(
                        components.packageFragmentProvider,
                        classId.packageFqName
                    ).firstOrNull { fragment ->
                        fragment !is DeserializedPackageFragment ||
                            (fragment.memberScope as o_2).m().contains(classId.shortClassName)
                    } ?: return null
                    components.createContext(
                        fragment,
                        nameResolver,
                        TypeTable(classProto.typeTable),
                        VersionRequirementTables.create(classProto.versionRequirementTable),
                        metadataVersion,
                        null
                    )
                } else {
                    // A nested class is built only after its outer class deserializes to an h_2
                    // whose Q().m() lists this short name. The outer class's x is then used as the
                    // context.
                    val outerClass = deserializer.deserializeClass(outerClassId, null) as? h_2 ?: return null
                    if (!outerClass.Q().m().contains(classId.shortClassName)) {
                        return null
                    }
                    outerClass.x
                }
                return h_2(
                    context,
                    classProto,
                    nameResolver,
                    metadataVersion,
                    classData.sourceElement
                )
            }

            9 -> {
                return SourceElement.NO_SOURCE
            }

            10 -> {
                val constellation = p1 as Constellation?
                if (constellation != null) AstrologyRepository.requestFortune(d as LifecycleOwner, constellation.id)
                return Unit
            }

            11 -> {
                val event = p1 as StateEvent
                // Only events in state 1 run the captured action; all other states are ignored.
                if (event.state == 1) (d as () -> Any?).invoke()
                return Unit
            }

            12 -> {
                val position = p1 as Int
                val view = (d as ComprehensiveTipsHorizonalView)
                // Negative positions and repeats of the last position are ignored. lastPosition is
                // updated even when there is no weather data to show.
                if (position >= 0 && position != view.lastPosition) {
                    view.lastPosition = position
                    view.getMWeatherData()?.let { view.updateTips(it) }
                }
                return Unit
            }

            13 -> {
                val annotation = p1 as ReflectJavaAnnotation
                val annotations = d as LazyJavaAnnotations
                return JavaAnnotationMapper.mapOrResolveJavaAnnotation(
                    annotation,
                    annotations.context,
                    annotations.areFreshlySupportedTypeUseAnnotations
                )
            }

            14 -> {
                val typeParameter = p1 as ReflectJavaTypeParameter
                val resolver = d as LazyJavaTypeParameterResolver
                // A type parameter not registered with this resolver gives null.
                val index = resolver.typeParameters[typeParameter] as Int?
                if (index != null) {
                    val context = resolver.context
                    val childContext = LazyJavaResolverContext(
                        context.components,
                        resolver,
                        context.delegateForDefaultTypeQualifiers as Lazy<*>
                    )
                    val owner = resolver.containingDeclaration
                    val childContextWithAnnotations = com.bumptech.glide.c_2.d(childContext, owner.annotations)
                    // The descriptor index is shifted by the resolver's offset. For example,
                    // offset 2 and local index 1 give index 3.
                    return LazyJavaTypeParameterDescriptor(
                        childContextWithAnnotations,
                        typeParameter,
                        resolver.typeParametersIndexOffset + index,
                        owner
                    )
                }
                return null
            }

            15 -> {
                val method = p1 as ReflectJavaMethod
                if ((d as ClassDeclaredMemberIndex).memberFilter.invoke(method) as Boolean) {
                    val declaringClass = (method.member as Method).declaringClass
                    // In interfaces, toString(), hashCode() and equals(Object) are filtered out.
                    // An equals with any other parameter type is kept.
                    val isObjectMethodInInterface = declaringClass.isInterface && when (method.name.asString()) {
                        "toString" -> method.valueParameters.isEmpty()
                        "hashCode" -> method.valueParameters.isEmpty()
                        "equals" -> {
                            // A first parameter that is not a classifier type is never treated as
                            // equals(Object).
                            val classifierType = method.valueParameters.firstOrNull()?.type as? ReflectJavaClassifierType
                            if (classifierType == null) {
                                false
                            } else {
                                val classifier = classifierType.classifier
                                classifier is ReflectJavaClass && classifier.fqName.asString() == "java.lang.Object"
                            }
                        }

                        else -> false
                    }
                    // Methods already rejected by memberFilter stay rejected whatever their name.
                    return !isObjectMethodInInterface
                }
                return false
            }

            16 -> {
                val owner = d as LazyJavaClassDescriptor
                return LazyJavaClassMemberScope(
                    owner.resolverContext,
                    owner,
                    owner.jClass,
                    owner.additionalSupertypeClassDescriptor != null,
                    owner.unsubstitutedMemberScope
                )
            }

            17 -> {
                val kotlinTypeRefiner = p1 as KotlinTypeRefiner
                val intersectionConstructor = d as IntersectionTypeConstructor
                var changed = false
                val refinedTypes = intersectionConstructor.intersectedTypes.map { type ->
                    changed = true
                    type.refine(kotlinTypeRefiner)
                }
                // When there are no intersected types, the original constructor is reused
                // unchanged.
                val refinedConstructor = if (changed) {
                    val alternativeType = intersectionConstructor.alternativeType?.refine(kotlinTypeRefiner)
                    // LinkedHashSet keeps the refined types in their original order and drops
                    // duplicates that refinement makes equal.
                    IntersectionTypeConstructor(LinkedHashSet(refinedTypes)).also { it.alternativeType = alternativeType }
                } else {
                    null
                }
                return (refinedConstructor ?: intersectionConstructor).createType()
            }

            18 -> {
                val type = p1 as KotlinType
                return (d as (KotlinType) -> Any?).invoke(type).toString()
            }

            19 -> {
                val key = p1 as ErasureCacheKey
                val typeParameter = key.typeParameter
                val eraser = d as androidx.work.impl.model.e
                val typeAttr = key.typeAttr
                val visited = typeAttr.visitedTypeParameters
                // A type parameter already on the visited path is not expanded again. This stops
                // recursion through self-referencing bounds.
                if (visited != null && visited.contains(typeParameter.original)) {
                    return eraser.f(typeAttr)
                }
                val defaultType = typeParameter.defaultType
                val erasedTypeParameters = LinkedHashSet<TypeParameterDescriptor>()
                // Gathers the type parameters reachable from this parameter's upper bounds; they
                // are the ones that need substitution.
                ErasureHelpers.extractTypeParametersFromUpperBounds(defaultType, defaultType, erasedTypeParameters, visited)
                val substitutionMap = erasedTypeParameters.associate { parameter ->
                    val projection = if (visited != null && visited.contains(parameter)) {
                        TypeUtils.makeStarProjection(parameter, typeAttr)
                    } else {
                        // The current parameter is added to the visited set passed down, so nested
                        // erasure stops when it meets it again.
                        val visitedTypeParameters = typeAttr.visitedTypeParameters
                        ProjectionHelpers.computeProjection(
                            parameter,
                            typeAttr,
                            eraser,
                            eraser.h(
                                parameter,
                                JavaTypeAttributes.copyDefault(
                                    typeAttr,
                                    null,
                                    false,
                                    if (visitedTypeParameters != null) visitedTypeParameters + typeParameter else setOf(typeParameter),
                                    null,
                                    47
                                )
                            )
                        )
                    }
                    parameter.typeConstructor to projection
                }
                val substitutor = TypeSubstitutor(ConstructorsMapSubstitution(substitutionMap, false))
                val erasedUpperBounds = eraser.s(substitutor, typeParameter.upperBounds, typeAttr)
                // Without intersection at most one erased bound is expected; more than one throws
                // IllegalArgumentException. No bound falls back to eraser.f.
                if (erasedUpperBounds.isNotEmpty()) {
                    require(erasedUpperBounds.size == 1) {
                        "Should only be one computed upper bound if no need to intersect all bounds"
                    }
                    return erasedUpperBounds.single()
                }
                return eraser.f(typeAttr)
            }

            20 -> {
                (d as ClassDescriptor?)?.let { DescriptorClassIds.getClassId(it) }
                return null
            }

            21 -> {
                // A collection that contains itself prints a marker instead of recursing forever
                // in toString.
                return if (p1 === d as kotlin.collections.AbstractCollection<*>) "(this Collection)" else p1.toString()
            }

            22 -> {
                val constellation = p1 as Constellation?
                if (constellation != null) {
                    val activity = (d as ConstellationHoroscopeDetailActivity)
                    // The view pager is rebuilt only when the chosen constellation changes.
                    if (constellation.id != activity.type) {
                        activity.type = constellation.id
                        activity.setupViewPager()
                    }
                }
                return Unit
            }

            23 -> {
                val constellation = p1 as Constellation?
                if (constellation != null) {
                    // The store must be loaded before searching. An id not found leaves the
                    // selection unchanged.
                    ConstellationStore.ensureLoaded()
                    val selectedIndex =
                        ConstellationStore.constellations.indexOfFirst { item -> item.id == constellation.id }
                    if (selectedIndex >= 0) {
                        val adapter = (d as ConstellationAdapter)
                        val oldIndex = adapter.selectedIndex
                        adapter.selectedIndex = selectedIndex
                        // Both the old row and the new row are refreshed, and only when the
                        // selection actually moved.
                        if (oldIndex != selectedIndex) {
                            adapter.notifyItemChanged(oldIndex)
                            adapter.notifyItemChanged(adapter.selectedIndex)
                        }
                    }
                }
                return Unit
            }

            24 -> {
                val groups = p1 as List<RangeGroup>
                // Missing count is range size minus items. For example, range 3..7 with 4 items
                // gives 5 - 4 = 1.
                val missingCount = groups.sumOf { group ->
                    group.range.last - group.range.first + 1 - group.items.size
                }
                // minOf and maxOf throw NoSuchElementException on an empty list, so at least one
                // group is required.
                val first = groups.minOf { it.range.first }
                val last = groups.maxOf { it.range.last }
                // Positions covered by more than one group.
                val overlapCount = (first..last).count { position ->
                    groups.count { it.range.first <= position && position <= it.range.last } > 1
                }
                val candidate = GroupingScore(groups, missingCount, overlapCount)
                // best must already hold a score before the first call, since its counts are read
                // directly.
                val best = d as Ref.ObjectRef<GroupingScore>
                val current = best.element
                val overlapComparison = overlapCount.compareTo(current.overlapCount)
                // Fewer overlaps wins; on equal overlaps fewer missing positions wins. A full tie
                // keeps the current best.
                if ((if (overlapComparison == 0) missingCount.compareTo(current.missingCount) else overlapComparison) < 0) {
                    best.element = candidate
                }
                return Unit
            }

            25 -> {
                val typeAndQualifiers = p1 as TypeAndDefaultQualifiers
                val signatureParts = (d as SignatureParts)
                val typeSystem = SimpleClassicTypeSystemContext.INSTANCE
                val type = typeAndQualifiers.type
                // With skipRawTypeArguments set, the arguments of raw types are not visited at
                // all.
                if (signatureParts.skipRawTypeArguments) {
                    val flexibleType = if (type != null) ClassicTypeHelpers.asFlexibleType(type) else null
                    if (flexibleType is RawTypeImpl) {
                        return null
                    }
                }
                if (type != null) {
                    val typeConstructor = typeSystem.typeConstructor(type)
                    if (typeConstructor != null) {
                        val parameters = typeConstructor.parameters
                        // Only KotlinType can supply arguments here; any other type throws
                        // IllegalArgumentException.
                        if (type !is KotlinType) {
                            throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                        }
                        // zip stops at the shorter of the parameter and argument lists.
                        return parameters.zip(type.arguments) { parameter, argument ->
                            val defaultQualifiers = typeAndQualifiers.defaultQualifiers
                            // A star projection has no type, so only the inherited default
                            // qualifiers and the parameter are kept.
                            if (ClassicTypeHelpers.isStarProjection(argument)) {
                                TypeAndDefaultQualifiers(null, defaultQualifiers, parameter)
                            } else {
                                val argumentType = ClassicTypeHelpers.getType(argument)
                                val components = signatureParts.containerContext.components
                                TypeAndDefaultQualifiers(
                                    argumentType,
                                    components.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(
                                        defaultQualifiers,
                                        argumentType.annotations
                                    ),
                                    parameter
                                )
                            }
                        }
                    }
                }
                return null
            }

            26 -> {
                val function = p1 as FunctionDescriptor
                // Takes the parameter at the same index in another function. An index past its
                // parameter list throws.
                return (function.valueParameters[(d as ValueParameterDescriptorImpl).index] as ValueParameterDescriptorImpl).type
            }

            27 -> {
                val kotlinClass = p1 as ReflectKotlinClass
                val loader = (d as AbstractBinaryClassAnnotationLoader)
                val memberAnnotations = HashMap<Any?, Any?>()
                val propertyConstants = HashMap<Any?, Any?>()
                val annotationParametersDefaultValues = HashMap<Any?, Any?>()
                val visitor = androidx.work.impl.model.e(loader, memberAnnotations, propertyConstants)
                val klass = kotlinClass.klass

                for (method in klass.declaredMethods) {
                    val name = Name.identifier(method.name)
                    // The descriptor is "(" plus each parameter type's desc, then ")" and the
                    // return type's desc.
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(ReflectClassUtil.desc(parameterType))
                    }
                    val desc = builder.append(")").append(ReflectClassUtil.desc(method.returnType)).toString()
                    val methodVisitor = visitor.t(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val argumentVisitor =
                            ((methodVisitor.outer as androidx.work.impl.model.e).d as AbstractBinaryClassAnnotationLoader)
                                .loadAnnotationIfNotSpecial(
                                    ReflectClassUtil.classId(annotationClass),
                                    ReflectAnnotationSource(annotation),
                                    methodVisitor.result as ArrayList<Any?>
                                )
                        if (argumentVisitor != null) {
                            AnnotationArguments.process(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = annotation.annotationClass.java
                            val argumentVisitor = methodVisitor.visitParameterAnnotation(
                                index,
                                ReflectClassUtil.classId(annotationClass),
                                ReflectAnnotationSource(annotation)
                            )
                            if (argumentVisitor != null) {
                                AnnotationArguments.process(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    // visitEnd is called only after the method's own and parameter annotations are
                    // all passed in.
                    methodVisitor.visitEnd()
                }

                for (constructor in klass.declaredConstructors) {
                    // Constructors share the special init name and always get a void return "V" in
                    // their descriptor.
                    val name = SpecialNames.INIT
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(ReflectClassUtil.desc(parameterType))
                    }
                    val desc = builder.append(")V").toString()
                    val constructorVisitor = visitor.t(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val argumentVisitor =
                            ((constructorVisitor.outer as androidx.work.impl.model.e).d as AbstractBinaryClassAnnotationLoader)
                                .loadAnnotationIfNotSpecial(
                                    ReflectClassUtil.classId(annotationClass),
                                    ReflectAnnotationSource(annotation),
                                    constructorVisitor.result as ArrayList<Any?>
                                )
                        if (argumentVisitor != null) {
                            AnnotationArguments.process(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        // Synthetic leading parameters carry no annotations.
                        val offset = constructor.parameterTypes.size - parameterAnnotations.size
                        for (index in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[index]) {
                                val annotationClass = annotation.annotationClass.java
                                val argumentVisitor = constructorVisitor.visitParameterAnnotation(
                                    index + offset,
                                    ReflectClassUtil.classId(annotationClass),
                                    ReflectAnnotationSource(annotation)
                                )
                                if (argumentVisitor != null) {
                                    AnnotationArguments.process(argumentVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    constructorVisitor.visitEnd()
                }

                for (field in klass.declaredFields) {
                    val name = Name.identifier(field.name)
                    val desc = ReflectClassUtil.desc(field.type)
                    // Field keys join the name and type descriptor with "#".
                    val signature = MemberSignature(name.asString() + "#" + desc)
                    val annotations = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val argumentVisitor = (visitor.d as AbstractBinaryClassAnnotationLoader).loadAnnotationIfNotSpecial(
                            ReflectClassUtil.classId(annotationClass),
                            ReflectAnnotationSource(annotation),
                            annotations
                        )
                        if (argumentVisitor != null) {
                            AnnotationArguments.process(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    // Only fields with at least one loaded annotation get an entry.
                    if (annotations.isNotEmpty()) {
                        (visitor.f as HashMap<Any?, Any?>).put(signature, annotations)
                    }
                }
                return AnnotationsContainerStorage(memberAnnotations, propertyConstants, annotationParametersDefaultValues)
            }

            28 -> {
                val status = p1 as Int?
                val requester = d as LocationRequester
                // Any status other than null or 0 to 4 is ignored.
                when (status) {
                    null -> {
                        // Null is handled as a failure: the timeout is cleared, and any listener
                        // shows the failure toast and ends locating.
                        val timeoutRunnable = requester.timeoutRunnable
                        requester.handler.removeCallbacks(timeoutRunnable)
                        // With no listener, only the timeout is cleared.
                        requester.listener?.let {
                            val view = (it.d as GuideLocationView)
                            Toast.makeText(
                                view.context,
                                view.resources.getString(StringIds.co_locating_failure),
                                Toast.LENGTH_SHORT
                            ).show()
                            view.finishLocating(view.locationMode)
                        }
                        requester.handler.removeCallbacks(timeoutRunnable)
                    }

                    0 -> {
                        requester.listener?.let {
                            ((it.d as GuideLocationView).binding.o as AppCompatTextView).visibility = View.VISIBLE
                        }
                    }

                    // Status 1 hides the prompt and icon and plays the locating animation.
                    1 -> {
                        requester.listener?.let {
                            val view = (it.d as GuideLocationView)
                            (view.binding.f as CardView).visibility = View.GONE
                            val binding = view.binding
                            (binding.o as AppCompatTextView).visibility = View.GONE
                            (binding.j as AppCompatImageView).visibility = View.INVISIBLE
                            (binding.i as AppCompatTextView).text =
                                view.context.getString(StringIds.co_locating)
                            (binding.g as LottieAnimationView).run {
                                visibility = View.VISIBLE
                                // The animation is loaded with an empty image assets folder.
                                setImageAssetsFolder("")
                                setAnimation((it.f as LocationAnimations).locatingAnimation)
                                playAnimation()
                            }
                        }
                    }

                    2 -> {
                        requester.listener?.let {
                            val view = (it.d as GuideLocationView)
                            (view.binding.i as AppCompatTextView).text =
                                view.context.getString(StringIds.Wech_updatingData)
                        }
                    }

                    3 -> {
                        val timeoutRunnable = requester.timeoutRunnable
                        // The timeout is cleared before the success path so it cannot also report
                        // a failure.
                        requester.handler.removeCallbacks(timeoutRunnable)
                        requester.handler.removeCallbacks(timeoutRunnable)
                        requester.listener?.let {
                            val view = (it.d as GuideLocationView)
                            (view.context as GuideActivity).onLocated()
                            val binding = view.binding
                            (binding.i as AppCompatTextView).text =
                                view.context.getString(StringIds.co_locating_success)
                            (binding.g as LottieAnimationView).run {
                                visibility = View.VISIBLE
                                setImageAssetsFolder("")
                                setAnimation((it.f as LocationAnimations).successAnimation)
                                playAnimation()
                            }
                            // The next step runs 1000 ms after the success animation starts,
                            // posted on the status text view.
                            val nextStep = androidx.activity.d_2(view, 15)
                            (binding.i as AppCompatTextView).postDelayed(nextStep, 1000L)
                        }
                    }

                    4 -> {
                        // Status 4 matches the null case: the timeout is cleared, then the failure
                        // toast is shown and locating ends.
                        val timeoutRunnable = requester.timeoutRunnable
                        requester.handler.removeCallbacks(timeoutRunnable)
                        requester.handler.removeCallbacks(timeoutRunnable)
                        requester.listener?.let {
                            val view = (it.d as GuideLocationView)
                            Toast.makeText(
                                view.context,
                                view.resources.getString(StringIds.co_locating_failure),
                                Toast.LENGTH_SHORT
                            ).show()
                            view.finishLocating(view.locationMode)
                        }
                    }
                }
                // The location branch always returns Unit, whatever the status.
                return Unit
            }

            else -> return ((d as androidx.work.impl.model.c_2).f as AtomicInteger).getAndIncrement()
        }
    }
}
