/*
 * Base for actions tied to a single rule name, where a rule matches only by exact, case-sensitive
 * string equality.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

abstract class FormsVarSubstitutionAction implements IFormsVarSubstitutionAction {
  private final String m_ruleName;

  public FormsVarSubstitutionAction(String ruleName) {
    m_ruleName = ruleName;
  }

  @Override
  public boolean isRuleMatched(String ruleName) {
    return m_ruleName.equals(ruleName);
  }
}
