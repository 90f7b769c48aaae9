/*
 * Stand-in for the scripting IDE's UI: a module's search over one element; returns the count.
 */
package oracle.oats.scripting.ui.modelElementSearch;

public interface ISearchMethod
{
    int search(SearchCriteria criteria);
}
