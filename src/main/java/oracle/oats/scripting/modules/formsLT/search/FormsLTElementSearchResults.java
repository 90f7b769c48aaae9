/*
 * Keeps search annotations in static nested tables keyed by project, then recorded element id,
 * then scope. putElementAnnotations creates any missing level and replaces the entry for a scope
 * it already holds. getElementAnnotations follows the same path and returns null at the first
 * missing level. Because the tables are static, every instance reads and writes the same data. The
 * static m_project and m_annotations fields act as working variables within each call and are
 * shared by all instances too.
 */
package oracle.oats.scripting.modules.formsLT.search;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.ui.modelElementSearch.ElementSearchResults;
import oracle.oats.scripting.ui.modelElementSearch.ISearchAnnotations;

public class FormsLTElementSearchResults extends ElementSearchResults
{
	private static Map<IScriptingProject, Hashtable<String, Hashtable<String, ISearchAnnotations>>> m_projects = new HashMap<IScriptingProject, Hashtable<String, Hashtable<String, ISearchAnnotations>>>();
	private static Hashtable<String, Hashtable<String, ISearchAnnotations>> m_project = null;
	private static Hashtable<String, ISearchAnnotations> m_annotations = null;

	@Override
	public void putElementAnnotations(Object project, Object recordId, Object scope, Object annotations)
	{

		IScriptingProject scriptingProject = (IScriptingProject)project;
		String recId = (String)recordId;
		String searchScope = (String)scope;
		ISearchAnnotations searchAnnotations = (ISearchAnnotations)annotations;
		m_project = m_projects.get(scriptingProject);

		if (m_project == null)
			m_project = new Hashtable<String, Hashtable<String, ISearchAnnotations>>();

		m_annotations = m_project.get(recId);

		if (m_annotations == null)
			m_annotations = new Hashtable<String, ISearchAnnotations>();

		m_annotations.put(searchScope, searchAnnotations);
		// The tables are put back so that newly created levels get linked into the parent; putting
		// back an existing table changes nothing.
		m_project.put(recId, m_annotations);
		m_projects.put(scriptingProject, m_project);
	}

	@Override
	public ISearchAnnotations getElementAnnotations(Object project, Object recordId, Object scope)
	{
		IScriptingProject scriptingProject = (IScriptingProject)project;
		String recId = (String)recordId;
		String searchScope = (String)scope;

		m_project = m_projects.get(scriptingProject);
		if (m_project == null)
			return null;

		m_annotations = m_project.get(recId);

		if (m_annotations == null)
			return null;

		// Checked before the lookup because Hashtable.get throws NullPointerException on a null
		// key.
		if (searchScope == null)
			return null;

		return m_annotations.get(searchScope);
	}
}
