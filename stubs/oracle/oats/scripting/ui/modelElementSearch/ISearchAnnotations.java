/*
 * Stand-in for the scripting IDE's UI: the places a search found in an element's text.
 */
package oracle.oats.scripting.ui.modelElementSearch;

public interface ISearchAnnotations
{
    int getAnnotationsCount();

    String getAnnotationType(int index);

    int getAnnotationOffset(int index);

    int getAnnotationLength(int index);
}
