/*
 * Declares lookups over a scope's members: name sets for functions, variables and classifiers, and
 * per-name queries returning functions, a variable member or a classifier member.
 */
package app.meta;

import app.members.ClassifierMember;
import app.members.VariableMember;
import app.names.MemberName;

import java.util.Collection;
import java.util.Set;

public interface DeclaredMemberScope {
    Set getFunctionNames();

    Collection getContributedFunctions(MemberName name);

    VariableMember getContributedVariables(MemberName name);

    Set getVariableNames();

    Set getClassifierNames();

    ClassifierMember getContributedClassifier(MemberName name);
}
