/*
 * Stand-in for the scripting IDE's HTTP module: a recorded page request and its response.
 */
package oracle.oats.scripting.modules.http.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;

public class RecordedNavElement extends RecordedElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedNavElement.class.getName());

    private String m_url;
    private String m_contentType;
    private String m_contents;
    private String m_targetPath;

    public RecordedNavElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public RecordedNavElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public String getUrl()
    {
        return m_url;
    }

    public void setUrl(String url)
    {
        m_url = url;
    }

    public String getContentType()
    {
        return m_contentType;
    }

    public void setContentType(String contentType)
    {
        m_contentType = contentType;
    }

    /** The response body. */
    public String getContents()
    {
        return m_contents;
    }

    public void setContents(String contents)
    {
        m_contents = contents;
    }

    /** The frame path of the page, or null. */
    public String getTargetPath()
    {
        return m_targetPath;
    }

    public void setTargetPath(String targetPath)
    {
        m_targetPath = targetPath;
    }
}
