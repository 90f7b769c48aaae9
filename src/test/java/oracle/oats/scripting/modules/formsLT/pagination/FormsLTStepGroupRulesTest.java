/*
 * Tests three step-group rules: FormsLTCreateStepGroupDelegate deciding which steps open a group,
 * FormsLTRenameStepGroupDelegate giving a group its title, and FormsLTNamingPathRule filling
 * {{path}} in a name template. Steps are added to one shared group inside the iterate element.
 * When a recorded element is passed, its owner path is used for naming, and without one the step's
 * own path is used.
 */
package oracle.oats.scripting.modules.formsLT.pagination;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.modules.basic.modelElements.step.StepGroupElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsDisconnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.transforms.TransformContext;

import org.junit.jupiter.api.Test;

/** Where forms step groups start and how they are named. */
class FormsLTStepGroupRulesTest
{
    private final StepModel steps = new StepModel();
    private final RecordedModel recorded = new RecordedModel();
    private final TransformContext context = new TransformContext(steps, recorded);
    private final StepGroupElement group = new StepGroupElement(steps);

    /**
     * Builds a step with class, method and path and appends it to the shared group, so the first
     * call makes the group's first step.
     */
    private FormsLTComponentActionElement action(String objectClass, String method, String path)
    {
        FormsLTComponentActionElement a = new FormsLTComponentActionElement(steps);
        a.setObjectClassName(objectClass);
        a.setMethodName(method);
        a.setPath(path);
        group.add(a);
        return a;
    }

    @Test
    void groupsStartAtFormsAndWindowsAndAreNamedByOwnerPath()
    {
        steps.getIterateElement().add(group);
        FormsLTComponentActionElement window = action("TFormsLTFormWindow", "activate", "FNDSCSGN.NAVIGATOR");
        FormsLTComponentActionElement item = action("TFormsLTTextField", "setText", "FNDSCSGN.NAVIGATOR.FUNCTION");
        // The recorded element is passed straight to the delegates, not added to the recorded
        // model; its owner path is the window title.
        RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recorded);
        rec.setOwnerPath("Navigator - System Administrator");
        rec.setTimestampEnd(4711);
        FormsDisconnectElement disconnect = new FormsDisconnectElement(steps);

        FormsLTCreateStepGroupDelegate create = new FormsLTCreateStepGroupDelegate();
        // Activating a form window opens a group and so does a disconnect, while a text field step
        // and the iterate element itself do not.
        assertTrue(create.shouldCreateStepGroup(window, rec, context));
        assertFalse(create.shouldCreateStepGroup(item, null, context));
        assertTrue(create.shouldCreateStepGroup(disconnect, null, context));
        assertFalse(create.shouldCreateStepGroup(steps.getIterateElement(), null, context));

        // With a recorded element the title is its owner path; without one it falls back to the
        // step path.
        new FormsLTRenameStepGroupDelegate().setNameOfStepGroup(window, rec, context, group);
        assertEquals("Navigator - System Administrator", group.getTitle());
        new FormsLTRenameStepGroupDelegate().setNameOfStepGroup(window, null, context, group);
        assertEquals("FNDSCSGN.NAVIGATOR", group.getTitle());

        FormsLTNamingPathRule rule = new FormsLTNamingPathRule();
        rule.setName("Window {{path}}");
        // {{path}} is replaced by the owner path from the recorded element.
        assertEquals("Window Navigator - System Administrator", rule.getName(window, rec, context, group));
        // The text field is not the group's first step, so the rule gives no name.
        assertNull(rule.getName(item, null, context, group), "only the group's first step names it");
    }
}
