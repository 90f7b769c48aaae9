package opkey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The outcome of one keyword call: pass or fail, and the server's reply as JSON objects.
 */
public class ResultObject {
	/**
	 * A result stays FAIL until setPass is called.
	 */
	private boolean pass = false;
	private List<JSONObject> responseOutput = new ArrayList<>();

	public void setPass() {
		pass = true;
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	public void setResponseOutput(List<JSONObject> responseOutput) {
		this.responseOutput = responseOutput;
	}

	/**
	 * Writes the global response log: the result and each reply object, one a line.
	 */
	public void end() {
		System.out.println(">>Result " + (pass ? "PASS" : "FAIL") + ", " + responseOutput.size() + " response object(s)");
		for (JSONObject obj : responseOutput) {
			System.out.println(">>Response " + obj);
		}
	}
}
