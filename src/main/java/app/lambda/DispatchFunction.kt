/*
 * Runs one of twenty-four small deferred computations chosen by the integer kind and fed by two
 * untyped captured values. Each call to invoke casts first and second to the types that branch
 * expects, so a kind must always be paired with matching values or a ClassCastException follows.
 * Most branches build or resolve type-system descriptors, annotations and qualifiers; a few drive
 * an HTTP/2 frame reader, notify a filter listener, resolve a Koin view model or interpolate a
 * color. No state is kept between calls, so each invocation recomputes its result from the
 * captured values.
 */
@file:Suppress("UNCHECKED_CAST")

package app.lambda

import androidx.compose.ui.graphics.lerp
import animation.Easings
import annotated.Annotations
import app.icd.IcdRepository
import app.util2.ErrorHelper
import builtins.BuiltInClassFactory
import builtins.BuiltInMemberScope
import builtins.BuiltInsCustomizer
import builtins.BuiltInsSettings
import calls.AnnotationEntryFormatter
import deserialization.ArgumentTypeFunction
import deserialization.DeserializationComponents
import deserialization.ProtoContainer
import deserialized.DeserializedClass
import descriptorimpl.AbstractClassDescriptor
import descriptorimpl.ClassConstructor
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.OuterClassDescriptor
import descriptorimpl.SimpleClassDescriptor
import descriptorimpl.TypeAliasConstructorImpl
import descriptors.AnnotatedDeclaration
import descriptors.ClassLookup
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.DeclarationKind
import descriptors.DeclarationModality
import descriptors.FunctionDescriptor
import descriptors.NotFoundClasses
import descriptors.VariableDescriptor
import filters.FilterListener
import http2.FrameConnection
import http2.FrameErrorCode
import http2.FrameReader
import java.io.IOException
import java.util.Collections
import javacontext.ResolverContext
import javaelements.JavaMemberElement
import javaelements.JavaTypeParameter
import javaloading.PrimitiveTypeRef
import javaqualifiers.TypeQualifiers
import javaresolve.LazyTypeParameterResolver
import javaresolve.ResolverComponents
import javaresolve.TypeParameterResolver
import jvmtypes.JvmTypeNames
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import lazyjava.LazyJavaClass
import lazyjava.LazyJavaMemberScope
import lazyjava.LazyJavaPackage
import lazyjava.LazyTypeParameter
import lookup.DescriptorIds
import names.SimpleName
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import palette.AnimatedColors
import pl.mp.library.appbase.custom.FilterItem
import pl.mp.library.icd.Icd2Activity
import protobuf.ProtoEntry
import protobuf.ProtoMessage
import protonames.NameResolver
import reflection.ReflectFunction
import reflection.ReflectType
import reflection.ReflectTypeFunction
import reflection.ReflectionError
import reflection.ReflectionLambdas
import reflection.SignatureMapper
import resolve.InlineClasses
import scopes.LazyMemberScope
import smallsets.CompactSet
import storage.StorageManager
import types.KotlinType
import types.LazyWrappedType
import types.TypeAttributes
import types.TypeFactory
import types.TypeProjection
import types.TypeSubstitutor
import types.UnwrappedType
import typesystem.KotlinTypeMarker
import util.Closeables

/**
 * Shared implementation of several small deferred computations; [kind] selects which one runs
 * on the two captured values [first] and [second].
 */
class DispatchFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    /**
     * Builds the kind-22 computation, storing scope as first and ref as second; member is not
     * stored.
     */
    constructor(scope: LazyJavaMemberScope, member: JavaMemberElement, ref: Ref.ObjectRef<*>) : this(22, scope, ref)

    // The captured values arrive in reverse order here.
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) : this(kind, first, second)

    /**
     * Dispatches on kind; any value not matched by 0 through 22, including negatives, falls to the
     * final else branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val constructor = first as CapturedTypeConstructor
                val refiner = second as TypeRefiner
                // A null supertypes value is treated as no supertypes, so the result is then an
                // empty list rather than a failure.
                val supertypes = constructor.supertypes.value ?: emptyList()
                // Each supertype is refined with the captured refiner, so the result has the same
                // size and order as the supertype list.
                supertypes.map { (it as UnwrappedType).refine(refiner) }
            }
            1 -> {
                (first as FilterListener).onFilterChanged(second as FilterItem, null)
                Unit
            }
            2 -> {
                val connection = second as FrameConnection
                val reader = first as FrameReader
                // Both codes start as INTERNAL_ERROR, so a non-IO exception escaping the try still
                // closes the connection with that code from the finally block.
                var connectionErrorCode = FrameErrorCode.INTERNAL_ERROR
                var streamErrorCode = FrameErrorCode.INTERNAL_ERROR
                var errorException: IOException? = null
                try {
                    // The first frame is read in preface mode; a false result there means the
                    // settings preface is missing and the read is treated as an IO failure.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // Frames are read until nextFrame returns false; the loop body is empty
                    // because all work happens inside nextFrame.
                    while (reader.nextFrame(false, this)) {
                    }
                    // A normal end of input closes the connection with NO_ERROR while any open
                    // streams are cancelled.
                    connectionErrorCode = FrameErrorCode.NO_ERROR
                    streamErrorCode = FrameErrorCode.CANCEL
                } catch (e: IOException) {
                    // Any IO failure, including the missing preface, marks both the connection and
                    // its streams with PROTOCOL_ERROR and keeps the exception for close.
                    errorException = e
                    connectionErrorCode = FrameErrorCode.PROTOCOL_ERROR
                    streamErrorCode = FrameErrorCode.PROTOCOL_ERROR
                } finally {
                    // The connection is closed before the reader so the error codes and exception
                    // reach it in every outcome; the reader is then closed without throwing.
                    connection.close(connectionErrorCode, streamErrorCode, errorException)
                    Closeables.closeQuietly(reader)
                }
                Unit
            }
            3 -> {
                val activity = first as Icd2Activity
                val parameters = second as ParametersDefinition
                val viewModelStore = activity.viewModelStore
                val defaultCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // Resolves the IcdRepository view model from the activity's own store, its default
                // creation extras and its Koin scope, forwarding the captured parameters.
                resolveViewModel(
                    IcdRepository::class,
                    viewModelStore,
                    extras = defaultCreationExtras,
                    scope = scope,
                    parameters = parameters
                )
            }
            4 -> {
                // Finds the one descriptor whose mapped JVM signature equals the function's
                // signature, among constructors when the name is <init> and among functions with
                // that name otherwise.
                val function = first as ReflectFunction
                val name = second as String
                val container = function.container
                val signature = function.signature
                val members: Iterable<*>
                val matching = ArrayList<Any?>()
                if (name == "<init>") {
                    members = container.getConstructorDescriptors().toList()
                    for (element in members) {
                        val constructor = element as ConstructorDescriptor
                        val jvmSignature: String
                        // Only primary constructors of inline classes get the rewritten signature;
                        // every other constructor is compared by its plain mapped signature.
                        if (constructor.isPrimary()) {
                            val constructedClass = constructor.getConstructedClass()
                            if (InlineClasses.isInlineClass(constructedClass)) {
                                val mapped = SignatureMapper.mapSignature(constructor).asString()
                                // The mapped name must start with constructor-impl and end with
                                // )V; otherwise the failure helper is called and the branch
                                // returns null.
                                if (!mapped.startsWith("constructor-impl") || !mapped.endsWith(")V")) {
                                    ErrorHelper.fail("Invalid signature of ", constructor, ": ", mapped)
                                    return null
                                }
                                // Inline class constructors return the wrapped class instead of void.
                                val withoutReturnType = mapped.removeSuffix("V")
                                val classId = DescriptorIds.classIdOf(constructor.getConstructedClass())
                                // For a mapped constructor-impl(I)V, removing the trailing V gives
                                // constructor-impl(I), and the descriptor built from the class id
                                // is appended as the return type.
                                jvmSignature = withoutReturnType + JvmTypeNames.descriptorOf(classId.asString())
                            } else {
                                jvmSignature = SignatureMapper.mapSignature(constructor).asString()
                            }
                        } else {
                            jvmSignature = SignatureMapper.mapSignature(constructor).asString()
                        }
                        if (jvmSignature == signature) {
                            matching.add(element)
                        }
                    }
                } else {
                    members = container.getFunctions(SimpleName.identifier(name))
                    for (element in members) {
                        if (SignatureMapper.mapSignature(element as FunctionDescriptor).asString() == signature) {
                            matching.add(element)
                        }
                    }
                }

                // Zero matches and several matches are both errors, so an overloaded member with
                // identical signatures is rejected like a missing one.
                if (matching.size != 1) {
                    val rendered = members.joinToString("\n", transform = ReflectionLambdas.DESCRIPTOR_TO_STRING)
                    val message = "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (rendered.length == 0) " no members found" else "\n" + rendered)
                    throw ReflectionError(message)
                }

                matching.single() as FunctionDescriptor
            }
            5 -> {
                val reflectType = first as ReflectType
                val computeJavaType = second as Function0<*>?
                val arguments = reflectType.type.getArguments()
                // A type without arguments yields an empty projection list without creating the
                // lazy parameterized types.
                if (arguments.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // The parameterized types are computed at most once per call to this branch
                    // and shared by all argument suppliers; PUBLICATION lets concurrent first
                    // reads race but publishes a single value.
                    val parameterizedTypes = lazy(LazyThreadSafetyMode.PUBLICATION, ReflectTypeFunction(reflectType, 1))
                    arguments.mapIndexed { index, argument ->
                        val projection = argument as TypeProjection
                        if (projection.isStarProjection()) {
                            KTypeProjection.STAR
                        } else {
                            // A Java type supplier is built for an argument only when a Java type
                            // computation was captured; otherwise the argument type carries none.
                            val argumentJavaType =
                                if (computeJavaType == null) null else ArgumentTypeFunction(reflectType, index, parameterizedTypes)
                            val argumentType = ReflectType(projection.getType(), argumentJavaType)
                            // The projection kind ordinal selects the variance: 0 invariant, 1 in
                            // and 2 out; any other ordinal throws.
                            when (projection.getProjectionKind().ordinal) {
                                0 -> KTypeProjection.invariant(argumentType)
                                1 -> KTypeProjection(KVariance.IN, argumentType)
                                2 -> KTypeProjection(KVariance.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            6 -> {
                val annotationClass = first as Class<*>
                val values = second as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                // Entries are joined with a comma and space inside parentheses, so an empty map
                // renders as the canonical name followed by ().
                values.entries.joinTo(builder, ", ", "(", ")", transform = AnnotationEntryFormatter.INSTANCE)
                builder.toString()
            }
            7 -> {
                val factory = first as BuiltInClassFactory
                val storageManager = second as StorageManager
                // The containing declaration is computed from the factory's module before the
                // descriptor is built, because the descriptor constructor needs it.
                val computeContainingDeclaration = factory.computeContainingDeclaration
                val module = factory.module
                val containingDeclaration = computeContainingDeclaration.invoke(module) as DeclarationDescriptor
                val className = BuiltInClassFactory.CLASS_NAME
                val supertypes = listOf(module.builtIns.getAnyType())
                // Builds an abstract interface whose only supertype is the builtins Any type.
                val descriptor = SimpleClassDescriptor(
                    containingDeclaration,
                    className,
                    DeclarationModality.ABSTRACT,
                    DeclarationKind.INTERFACE,
                    supertypes,
                    storageManager
                )
                // The descriptor is initialized with a member scope that refers back to the
                // descriptor itself, so it can only be created after the descriptor exists.
                descriptor.initialize(BuiltInMemberScope(storageManager, descriptor), emptySet(), null)
                descriptor
            }
            8 -> {
                val settings = first as BuiltInsSettings
                val storageManager = second as StorageManager
                val ownerModule = settings.getOwnerModule()
                // Builds the customizer for the settings' owner module with a kind-10
                // LambdaFunction that captures the settings.
                BuiltInsCustomizer(ownerModule, storageManager, LambdaFunction(10, settings))
            }
            9 -> {
                val customizer = first as BuiltInsCustomizer
                val storageManager = second as StorageManager
                val module = customizer.getClassFactory().module
                val classId = BuiltInClassFactory.CLASS_ID
                val notFoundModule = customizer.getClassFactory().module
                // Looks up the class by CLASS_ID in the factory module, passing a NotFoundClasses
                // built for the same module and storage manager, and returns its default type.
                ClassLookup.findNonGenericClass(module, classId, NotFoundClasses(storageManager, notFoundModule))
                    .getDefaultType()
            }
            10 -> {
                val javaClass = first as LazyJavaClass
                val outerClass = second as OuterClassDescriptor
                val context = javaClass.context
                val components = context.components as ResolverComponents
                // The copy passes every component in the constructor's parameter order; reordering
                // these arguments would silently swap same-typed components.
                val copiedComponents = ResolverComponents(
                    components.storageManager,
                    components.classFinder,
                    components.binaryClassFinder,
                    components.descriptorResolver,
                    components.signatureHook,
                    components.reporter,
                    components.propertyHook,
                    components.conversionResolver,
                    components.sourceFactory,
                    components.moduleResolver,
                    components.partProvider,
                    components.loopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.qualifierResolver,
                    components.signatureEnhancement,
                    components.classesTracker,
                    components.settings,
                    components.typeChecker,
                    components.enhancementState,
                    components.extraPartProvider
                )
                val typeParameterResolver = context.typeParameterResolver as TypeParameterResolver
                // The new context reuses the original type parameter resolver and qualifier source
                // and differs only in its copied components.
                val copiedContext = ResolverContext(
                    copiedComponents,
                    typeParameterResolver,
                    context.qualifiersSource as Lazy<TypeQualifiers>
                )
                // The new class has the same containing declaration and underlying Java class but
                // the captured outer class descriptor.
                LazyJavaClass(copiedContext, javaClass.getContainingDeclaration(), javaClass.jClass, outerClass)
            }
            11 -> {
                val range = (first as AnimatedColors).range
                // The fraction is read from the supplier on each call, so repeated calls follow
                // its current value.
                val fraction = ((second as Function0<*>).invoke() as Number).toFloat()
                // The eased fraction interpolates between the range colors, so an eased value of 0
                // gives range.start and 1 gives range.end.
                lerp(range.start, range.end, Easings.DEFAULT.transform(fraction))
            }
            12 -> {
                val attributes = TypeAttributes.EMPTY
                // Only second is used here; the type is built from that class's type constructor
                // with no arguments and empty attributes.
                val typeConstructor = (second as AbstractClassDescriptor).getTypeConstructor()
                val arguments = Collections.emptyList<TypeProjection>()
                // The member scope is computed lazily through a kind-19 LambdaFunction that
                // captures this instance.
                val scopeComputation = LambdaFunction(19, this)
                TypeFactory.simpleType(
                    arguments,
                    LazyMemberScope(StorageManager.DEFAULT, scopeComputation),
                    attributes,
                    typeConstructor,
                    false
                )
            }
            13 -> {
                val result = CompactSet<Any?>()
                // Each overridden descriptor is substituted with the captured substitutor and
                // added to the compact set in iteration order.
                for (overridden in (second as FunctionDescriptorImpl).getOverriddenDescriptors()) {
                    result.add((overridden as FunctionDescriptor).substitute(first as TypeSubstitutor))
                }
                result
            }
            14 -> {
                val aliasConstructor = first as TypeAliasConstructorImpl
                val underlying = second as ClassConstructor
                val storageManager = aliasConstructor.storageManager
                val typeAlias = aliasConstructor.typeAlias
                val annotations = underlying.getAnnotations()
                val constructorKind = underlying.getKind()
                val aliasDeclaration = aliasConstructor.typeAlias
                val source = aliasDeclaration.getSource()
                // The alias constructor copy is created before the substitutor check and is
                // returned only when a substitutor exists.
                val copy: FunctionDescriptorImpl = TypeAliasConstructorImpl(
                    storageManager,
                    typeAlias,
                    underlying,
                    aliasConstructor,
                    annotations,
                    constructorKind,
                    source
                )
                // An alias with no class descriptor yields no substitutor, so the branch returns
                // null and the copy is not initialized.
                val substitutor = if (aliasDeclaration.getClassDescriptor() == null) {
                    null
                } else {
                    TypeSubstitutor.create(aliasDeclaration.getExpandedType())
                }
                if (substitutor == null) {
                    null
                } else {
                    // The dispatch receiver stays null when the underlying constructor has none;
                    // context receivers are substituted one by one.
                    val dispatchReceiver = underlying.dispatchReceiverParameter?.substitute(substitutor)
                    val contextReceivers = underlying.getContextReceiverParameters().map { it.substitute(substitutor) }
                    // The copy takes the alias's declared type parameters, the alias constructor's
                    // value parameters and return type, final modality and the alias's visibility.
                    copy.initialize(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        aliasDeclaration.getDeclaredTypeParameters(),
                        aliasConstructor.getValueParameters(),
                        aliasConstructor.returnType,
                        DeclarationModality.FINAL,
                        aliasDeclaration.visibility
                    )
                    copy
                }
            }
            15 -> {
                val context = first as ResolverContext
                // Returns the default type of the builtins primitive class named by the
                // reference's type.
                val reference = second as PrimitiveTypeRef
                (context.components as ResolverComponents).module.getBuiltIns()
                    .getPrimitiveClass(reference.type).getDefaultType()
            }
            16 -> {
                val container = first as ProtoContainer
                val proto = second as ProtoMessage
                // Type annotations are loaded for the proto using the container's own name
                // resolver.
                val context = container.context
                (context.components as DeserializationComponents).annotationLoader
                    .loadTypeAnnotations(proto, context.nameResolver as NameResolver)
            }
            17 -> {
                val context = first as ResolverContext
                val declaration = second as AnnotatedDeclaration
                // Qualifiers are resolved from the context's lazily computed default qualifiers
                // combined with the declaration's annotations.
                val annotations = declaration.getAnnotations()
                (context.components as ResolverComponents).qualifierResolver
                    .resolveQualifiers((context.qualifiers as Lazy<*>).value as TypeQualifiers, annotations)
            }
            18 -> {
                val context = first as ResolverContext
                // Same resolution as kind 17, but with annotations supplied directly instead of
                // read from a declaration.
                val annotations = second as Annotations
                (context.components as ResolverComponents).qualifierResolver
                    .resolveQualifiers((context.qualifiers as Lazy<*>).value as TypeQualifiers, annotations)
            }
            19 -> {
                val resolver = first as LazyTypeParameterResolver
                val typeParameter = second as JavaTypeParameter
                // The new type parameter shares the resolver's context.
                LazyTypeParameter(resolver.context, typeParameter)
            }
            20 -> {
                val deserializedClass = first as DeserializedClass
                // Member annotations are loaded against the class's proto container and copied
                // into a list.
                val entry = second as ProtoEntry
                (deserializedClass.context.components as DeserializationComponents).annotationLoader
                    .loadMemberAnnotations(deserializedClass.protoContainer, entry).toList()
            }
            21 -> {
                // Only reads the captured values; there is never a result.
                val context = first as ResolverContext
                // The casts still throw when the captured values have other types.
                val javaPackage = second as LazyJavaPackage
                (context.components as ResolverComponents).classFinder
                javaPackage.packageElement.fqName
                null
            }
            22 -> {
                // Only reads the captured values; there is never a result.
                val scope = first as LazyJavaMemberScope
                // The element cast throws when the reference does not hold a VariableDescriptor.
                val ref = second as Ref.ObjectRef<*>
                (scope.context.components as ResolverComponents).propertyHook
                ref.element as VariableDescriptor
                null
            }
            else -> {
                // The cast checks only that second is a TypeRefiner; the refiner is not otherwise
                // used.
                second as TypeRefiner
                // Runs the wrapped type's computation on each call and returns its result as a
                // KotlinType.
                val computed = (first as LazyWrappedType).computation.invoke() as KotlinTypeMarker
                computed as KotlinType
            }
        }
    }
}
