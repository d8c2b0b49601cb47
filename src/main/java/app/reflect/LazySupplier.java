/*
 * Computes one of seven values from an untyped target chosen by caseIndex, and returns it from
 * invoke. Nothing is cached here, so each invoke call recomputes its value. The branches produce,
 * in order: a four-element parameter list, a string array describing module references, resolved
 * type arguments, a mapped classifier, the target itself as a type alias, class references for
 * nested declarations, or a result built from package metadata. The default branch returns null
 * when the metadata is incomplete.
 */
package app.reflect;

import descriptors.ClassDeclaration;
import descriptors.Declaration;
import descriptors.TypeAlias;
import descriptors.TypeArgument;
import descriptors.TypeMapper;
import descriptors.ValueParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import builders.StringListBuilder;
import codec.NameResolver;
import codec.NameTable;
import collections.CollectionSizes;
import collections.ListBuilders;
import filters.DeclarationFilter;
import holders.ClassDescriptorHolder;
import metadata.MetadataHolder;
import modules.ModuleFragment;
import modules.ModuleRef;
import data.keys.ClassifierNode;
import proto.TypeTable;
import results.ActionResult;
import runtime.ClassResolver;
import runtime.KClassRef;
import runtime.LazyAnnotations;
import scopes.ResolverFacade;
import structure.TypeParameterRef;

// Lazily computed values; the case index selects which one.
public final class LazySupplier implements Function0 {
    public final int caseIndex;
    /**
     * Cast per branch, so it must match the type that caseIndex expects or a ClassCastException is
     * thrown.
     */
    public final Object target;

    public LazySupplier(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object target = this.target;
        switch (caseIndex) {
            case 0:
            {
                TypeSource source = (TypeSource) target;
                // Arrays.asList gives a fixed-size list that keeps the FIRST to FOURTH order, and
                // it holds whatever find returns for each key.
                return Arrays.asList(new ValueParameter[]{
                        source.getTypes().find(TypeKeys.FIRST),
                        source.getTypes().find(TypeKeys.SECOND),
                        source.getTypes().find(TypeKeys.THIRD),
                        source.getTypes().find(TypeKeys.FOURTH)});
            }
            case 1:
            {
                // Describes the global entry, the migration entry and each named entry
                StringListBuilder builder = ListBuilders.newListBuilder();
                ModuleFragment fragment = (ModuleFragment) target;
                // The global name always comes first, then the migration entry if there is one,
                // then one entry per map item in the map's iteration order.
                builder.add(fragment.globalRef.name);
                ModuleRef migrationRef = fragment.migrationRef;
                if (migrationRef != null) {
                    builder.add("under-migration:".concat(migrationRef.name));
                }
                for (Map.Entry entry : fragment.refsByName.entrySet()) {
                    // For example, key "a" with a ref named "b" becomes "@a:b".
                    builder.add("@" + entry.getKey() + ":" + ((ModuleRef) entry.getValue()).name);
                }
                return (String[]) ListBuilders.build(builder).toArray(new String[0]);
            }
            case 2:
            {
                ClassDescriptorHolder orig = (ClassDescriptorHolder) target;
                Iterable<TypeParameterRef> list = orig.sourceClass.getTypeParameters();
                // The size from CollectionSizes.sizeOrDefault, with 10 as the fallback, is only an
                // initial capacity, and the list grows as needed.
                ArrayList<TypeArgument> arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return arrayList;
                    }
                    TypeParameterRef param = (TypeParameterRef) iterator.next();
                    TypeArgument type = orig.context.typeResolver.resolve(param);
                    // An unresolved parameter is treated as impossible and aborts with
                    // AssertionError, so the returned list never holds null and follows the
                    // parameter order.
                    if (type == null) {
                        throw new AssertionError("Parameter " + param + " surely belongs to class " + orig.sourceClass + ", so it must be resolved");
                    }
                    arrayList.add(type);
                }
            }
            case 3:
            {
                ClassifierNode scope = (ClassifierNode) target;
                return TypeMapper.map(scope);
            }
            case 4:
            {
                TypeAlias typeAlias = (TypeAlias) target;
                // Returns the target unchanged, typed as a TypeAlias.
                return typeAlias;
            }
            case 5:
            {
                KClassRef.KClassOwner owner = (KClassRef.KClassOwner) target;
                Iterable iterable = (Iterable) ResolverFacade.ResolverCallback.collectDescriptors(owner.getDescriptor().getMemberScope(), null, 3);
                ArrayList<Object> list = new ArrayList<>();
                Iterator iterator2 = iterable.iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    Object obj = iterator2.next();
                    // The first pass keeps only declarations that DeclarationFilter does not
                    // exclude.
                    if (!DeclarationFilter.isExcluded((Declaration) obj)) {
                        list.add(obj);
                    }
                }
                // Wraps every class declaration that maps to a Java class
                ArrayList<KClassRef<Object>> arrayList2 = new ArrayList<>();
                Iterator iterator3 = list.iterator();
                while (true) {
                    if (!iterator3.hasNext()) {
                        return arrayList2;
                    }
                    Declaration declaration = (Declaration) iterator3.next();
                    KClassRef kClass = null;
                    ClassDeclaration classDeclaration = declaration instanceof ClassDeclaration ? (ClassDeclaration) declaration : null;
                    // Declarations that are not class declarations, and those that ClassResolver
                    // cannot map, give null and are skipped.
                    Class javaClass = classDeclaration != null ? ClassResolver.toJavaClass(classDeclaration) : null;
                    if (javaClass != null) {
                        kClass = new KClassRef(javaClass);
                    }
                    if (kClass != null) {
                        arrayList2.add(kClass);
                    }
                }
            }
            default:
            {
                LazyAnnotations.AnnotationsOwner owner2 = (LazyAnnotations.AnnotationsOwner) target;
                // The supplier is invoked on every call, so the metadata is reread each time.
                MetadataHolder header = (MetadataHolder) owner2.metadataSupplier.invoke();
                // A missing header, class header, data or strings makes the branch return null
                // instead of parsing.
                if (header != null && (header.classHeader != null) && (header.classHeader.data != null) && (header.classHeader.strings != null)) {
                    // readPackageData returns the name table as the first element of the pair and
                    // the type table as the second, and both are passed on with the header's
                    // version.
                    Pair pair = NameResolver.readPackageData(header.classHeader.data, header.classHeader.strings);
                    NameTable nameTable = (NameTable) pair.getFirst();
                    TypeTable typeTable = (TypeTable) pair.getSecond();
                    return new ActionResult(nameTable, typeTable, header.classHeader.version);
                }
                return null;
            }
        }
    }
}
