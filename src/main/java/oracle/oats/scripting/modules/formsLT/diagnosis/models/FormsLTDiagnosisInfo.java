/*
 * Subclass of DiagnosisInfo that adds no state; its four-argument constructor passes every value
 * unchanged to the base constructor.
 */
package oracle.oats.scripting.modules.formsLT.diagnosis.models;

import oracle.oats.scripting.diagnosisTool.api.models.DiagnosisInfo;

public class FormsLTDiagnosisInfo extends DiagnosisInfo   {


	
	public FormsLTDiagnosisInfo() {} 

	public FormsLTDiagnosisInfo(String id, ResultType result, String subject, String suggestion) {
		super(id, result, subject, suggestion);
	}

}
