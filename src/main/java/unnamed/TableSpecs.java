/*
 * A table of operator-name rules, one CheckGroup per rule. Each group pairs an operator name, a
 * list of names or a name pattern with the checks a function must pass to be used under it. The
 * checks include member or extension, parameter counts, no default values, the property parameter
 * and the return type. Some groups carry an extra check as a further argument.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TableSpecs {

  /**
   * get takes one parameter and set two, with set adding ExtraChecks.SETTER. getValue and setValue
   * take two and three and check the property parameter. provideDelegate uses ParameterCountCheck
   * with no argument. equals is the only group limited to MEMBER. inc and dec share one group with
   * ReflectionValidator.INC_DEC. The last group matches names by COMPONENT_REGEX instead of a
   * fixed name.
   */
  public static final List<CheckGroup> columns =
      CollectionsKt.listOf(new CheckGroup[] {
          new CheckGroup(OperatorNames.GET, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, new ParameterCountCheck(1)}),
          new CheckGroup(OperatorNames.SET, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, new ParameterCountCheck(2)},
              ExtraChecks.SETTER),
          new CheckGroup(OperatorNames.GET_VALUE, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, Lists.NO_DEFAULTS,
              new ParameterCountCheck(2),
              PropertyParameterCheck.INSTANCE}),
          new CheckGroup(OperatorNames.SET_VALUE, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, Lists.NO_DEFAULTS,
              new ParameterCountCheck(3),
              PropertyParameterCheck.INSTANCE}),
          new CheckGroup(OperatorNames.PROVIDE_DELEGATE, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, Lists.NO_DEFAULTS,
              new ParameterCountCheck(),
              PropertyParameterCheck.INSTANCE}),
          new CheckGroup(OperatorNames.INVOKE, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION}),
          new CheckGroup(OperatorNames.CONTAINS, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, ValueParameterCheck.SINGLE,
              Lists.NO_DEFAULTS, ReturnsBooleanCheck.INSTANCE}),
          new CheckGroup(OperatorNames.ITERATOR, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, ValueParameterCheck.NONE}),
          new CheckGroup(OperatorNames.NEXT, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, ValueParameterCheck.NONE}),
          new CheckGroup(OperatorNames.HAS_NEXT, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, ValueParameterCheck.NONE,
              ReturnsBooleanCheck.INSTANCE}),
          new CheckGroup(OperatorNames.RANGE_TO, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, ValueParameterCheck.SINGLE,
              Lists.NO_DEFAULTS}),
          new CheckGroup(OperatorNames.EQUALS, new Check[] {MemberKindCheck.MEMBER},
              ExtraChecks.EQUALITY),
          new CheckGroup(OperatorNames.COMPARE_TO, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, ReturnsIntCheck.INSTANCE,
              ValueParameterCheck.SINGLE, Lists.NO_DEFAULTS}),
          new CheckGroup(OperatorNames.BINARY_OPERATIONS, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION,
              ValueParameterCheck.SINGLE, Lists.NO_DEFAULTS}),
          new CheckGroup(OperatorNames.UNARY_OPERATIONS, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION,
              ValueParameterCheck.NONE}),
          new CheckGroup(CollectionsKt.listOf(new Identifier[] {OperatorNames.INC, OperatorNames.DEC}),
              new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION},
              ReflectionValidator.INC_DEC),
          new CheckGroup(OperatorNames.ASSIGNMENT_OPERATIONS, new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION,
              ReturnsUnitCheck.INSTANCE, ValueParameterCheck.SINGLE, Lists.NO_DEFAULTS}),
          new CheckGroup(null, OperatorNames.COMPONENT_REGEX, null,
              ExtraChecks.NONE,
              new Check[] {MemberKindCheck.MEMBER_OR_EXTENSION, ValueParameterCheck.NONE})
      });
}
