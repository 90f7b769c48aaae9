/*
 * Tests fnd Message token handling and the ErrorStack against an in-memory dictionary. dictionary
 * builds a ResourceStore that looks up app.name keys in a map and gives null, the bare name or -1
 * when a key is absent. The tests check that the stack hands messages out last added first, with
 * tokens substituted or appended. They also check that a message's encoded form parses back to the
 * same text.
 */
package oracle.apps.fnd.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Message with tokens and the ErrorStack, over a message dictionary. */
class MessageTest
{
  /** The message dictionary: text by application and name. */
  private static ResourceStore dictionary(Map<String, String> texts)
  {
    return new ResourceStore()
    {
      public ResObject getResource(String app, String name)
      {
        String t = texts.get(app + "." + name);
        return t == null ? null : new ResObject(t, "1", "ERROR", AppsLog.ERROR, null, null);
      }

      public String getResourceText(String app, String name)
      {
        // Falling back to the name lets a message with no dictionary entry still produce text, as
        // NO_SUCH_TEXT does below.
        return texts.getOrDefault(app + "." + name, name);
      }

      public int getResourceID(String app, String name)
      {
        return texts.containsKey(app + "." + name) ? 1 : -1;
      }

      public void loadResource(String app, String name)
      {
      }

      public void loadResources(Resource[] list)
      {
      }
    };
  }

  @Test
  void errorStackGivesMessagesWithTheirTokens()
  {
    Map<String, String> texts = new HashMap<>();
    texts.put("FND.FILE_NOT_READABLE", "Cannot read &FILE (&REASON).");
    Context ctx = new Context("apps/apps", "jdbc:oracle:thin:@localhost:1/none");
    ctx.setResourceStore(dictionary(texts));
    ErrorStack es = ctx.getErrorStack();
    es.addMessage("FND", "FILE_NOT_READABLE");
    es.addToken("FILE", "/tmp/x.dbc");
    // A numeric token value is accepted and shows as 13 in the text.
    es.addToken("REASON", 13);
    es.addMessage("FND", "NO_SUCH_TEXT");
    es.addToken("A", "b");
    assertEquals(2, es.getMessageCount());
    // The stack is last in, first out, and a message with no dictionary text shows its tokens as
    // (NAME=value).
    assertEquals("NO_SUCH_TEXT (A=b)", es.nextMessage());
    assertEquals("Cannot read /tmp/x.dbc (13).", es.nextMessage());
    assertEquals(0, es.getMessageCount());
  }

  @Test
  void tokensAreSubstitutedTranslatedAndEncoded()
  {
    Map<String, String> texts = new HashMap<>();
    texts.put("FND.GREET", "Dear &WHO, &WHO has &N new &WHAT");
    texts.put("FND.MESSAGES", "messages");
    ResourceStore rs = dictionary(texts);
    Message m = new Message("FND", "GREET");
    m.setToken("WHO", "Ann", false);
    m.setToken("N", "3", false);
    // true marks WHAT as translated, so its value MESSAGES is looked up as FND.MESSAGES before
    // substitution.
    m.setToken("WHAT", "MESSAGES", true);
    assertEquals("Dear Ann, Ann has 3 new messages", m.getMessageText(rs));

    // the encoded form carries every token, and parses back to the same message
    String enc = m.getEncodedText();
    // NUL-separated fields: application, name, then for each token a Y or N translate flag, its
    // name and its value; here the tokens come in the order WHAT, N, WHO.
    assertEquals("FND\0GREET\0Y\0WHAT\0MESSAGES\0N\0N\0" + "3\0N\0WHO\0Ann\0", enc);
    assertEquals(enc, m.getMessageText(null), "no dictionary: the encoded text");
    assertEquals("Dear Ann, Ann has 3 new messages",
                 ErrorStack.parseEncodedMessage(enc).getMessageText(rs));

    // Every occurrence is replaced, and a null replacement removes the token.
    assertEquals("a-x-b-x-", Message.replaceTokens("a&Tb&T", "&T", "-x-"));
    assertEquals("ab", Message.replaceTokens("a&Tb", "&T", null));
  }
}
