/*
 * Builds one member scope over several types and, when two or more scopes are involved, wraps it
 * so that each group of overriding declarations collapses to its most specific member.
 * Factory.create collects each type's member scope, chains them with ScopeChain, and wraps the
 * chain in ChainedMemberScope only for two or more scopes. The wrapper returns the chain from
 * getScope and filters what its DelegatingScope superclass returns through
 * OverridingUtils.selectMostSpecificInEachOverridableGroup.
 */
package scope;

import collections.CollectionHelpers;

import compact.CompactList;

import descriptors.CallableDescriptor;
import descriptors.Descriptor;
import descriptors.FunctionDescriptor;
import descriptors.VariableDescriptor;

import functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jvm.ConstructorMarker;

import lookup.LookupLocation;

import names.Name;

import overriding.OverridingUtils;

import tuples.Pair;

import types.Type;

import util.ListUtils;

public final class ChainedMemberScope extends DelegatingScope {
    /**
     * Shared factory instance. The marker argument only selects the public constructor and is
     * otherwise ignored.
     */
    public static final Factory factory = new Factory(null);
    private final String message;
    private final Scope scope;

    private ChainedMemberScope(String message, Scope scope) {
        this.message = message;
        this.scope = scope;
    }

    public ChainedMemberScope(String str, Scope scope, ConstructorMarker marker) {
        this(str, scope);
    }

    /**
     * Static shortcut to factory.create, e.g. for two types it returns a ChainedMemberScope
     * wrapping a ScopeChain of both member scopes.
     */
    public static final Scope create(String str, Collection<? extends Type> collection) {
        return factory.create(str, collection);
    }

    @Override
    public Collection<FunctionDescriptor> getContributedFunctions(Name name, LookupLocation location) {
        // Keeps only the most specific function in each group of overriding declarations. The
        // identity lambda means each descriptor is itself the callable used for grouping.
        return OverridingUtils.selectMostSpecificInEachOverridableGroup(super.getContributedFunctions(name, location), function -> function);
    }

    @Override
    public Collection<VariableDescriptor> getContributedVariables(Name name, LookupLocation location) {
        return OverridingUtils.selectMostSpecificInEachOverridableGroup(super.getContributedVariables(name, location), variable -> variable);
    }

    @Override
    public Collection<Descriptor> getContributedDescriptors(KindFilter kindFilter, Function1<? super Name, Boolean> nameFilter) {
        Iterable<Descriptor> contributedDescriptors = super.getContributedDescriptors(kindFilter, nameFilter);
        Collection arrayList = new ArrayList();
        Collection arrayList2 = new ArrayList();
        // callables are narrowed to the most specific override, everything else passes through
        for (Descriptor descriptor : contributedDescriptors) {
            if (descriptor instanceof CallableDescriptor) {
                arrayList.add(descriptor);
            } else {
                arrayList2.add(descriptor);
            }
        }
        // Both lists are ArrayLists, so the casts to List below always succeed; the first list
        // holds the callables.
        Pair pair = new Pair(arrayList, arrayList2);
        List list = (List) pair.getFirst();
        return CollectionHelpers.plus(OverridingUtils.selectMostSpecificInEachOverridableGroup(list, (CallableDescriptor callable) -> callable), (List) pair.getSecond());
    }

    @Override
    protected Scope getScope() {
        return this.scope;
    }

    public static final class Factory {
        private Factory() {}

        public Factory(ConstructorMarker marker) {
            this();
        }

        public final Scope create(String message, Collection<? extends Type> types) {
            // CollectionHelpers.sizeOrDefault supplies a capacity hint, with 10 as the fallback.
            // The loop still adds one member scope per type.
            Collection collection = new ArrayList(CollectionHelpers.sizeOrDefault(types, 10));
            for (Type type : types) {
                collection.add(type.getMemberScope());
            }
            CompactList<Scope> scopes = ListUtils.toCompactList(collection);
            // The chain is built before the size check, so when there are zero or one scopes the
            // ScopeChain result is returned unwrapped and no override filtering is applied.
            Scope chained = ScopeChain.factory.create(message, scopes);
            // a single scope needs no wrapper
            if (scopes.size() <= 1) {
                return chained;
            }
            return new ChainedMemberScope(message, chained, null);
        }
    }
}
