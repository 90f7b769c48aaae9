/*
 * Finds where text chosen by the user occurs in a Forms step's recorded data, so that a script
 * variable can be created from it. findMatches searches both the message log and the
 * pretty-printed snapshot, trying the text as typed and in five encoded forms. getVariableSource
 * first resolves result, recorded, step, variable or text-matching elements to the element that
 * holds the data. Both use the private getContents to pick the text for a source kind;
 * getEncodedText applies an encoding and falls back to the raw text if encoding throws.
 */
package oracle.oats.scripting.modules.formsLT.wizards.createVariable;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;
import oracle.oats.scripting.modules.formsLT.api.FormsService.NcaSource;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsTextMatchingElement;
import oracle.oats.scripting.modules.http.api.HTTPService.EncodeOptions;
import oracle.oats.scripting.modules.http.api.internal.EncodingUtil;
import oracle.oats.scripting.modules.http.api.internal.HtmlPrettyPrinter;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.substituteVariable.variable.VariableCreator;
import oracle.oats.scripting.ui.substituteVariable.variable.VariableSource;

public class FormsLTVariableCreator extends VariableCreator  {

    /**
     * Only component-action and raw-message steps with a recorded element are searched; other
     * cases return a new empty list. Each pair of 2 sources and 6 encodings can add one
     * FormsLTVariableSource, so at most 12 results are returned.
     */
    @Override
    public List<VariableSource> findMatches(StepElement element, 
                                            String textToFind, 
                                            boolean caseSensitive) {
        
        if(!(element instanceof FormsLTComponentActionElement) && !(element instanceof FormsLTRawMessagesElement)){
            return new ArrayList<VariableSource>();
        }
        
        RecordedElement recorded = ModelElementUtil.getRecordedElement(element);
        if (recorded == null) {
            return new ArrayList<VariableSource>();
        }                
        List<VariableSource> results = new ArrayList<VariableSource>();

        EncodeOptions[] encodings =
        new EncodeOptions[] { EncodeOptions.None, EncodeOptions.URLEncode, 
                              EncodeOptions.URLDecode, EncodeOptions.XMLEncode, 
                              EncodeOptions.XMLDecode, EncodeOptions.EncodeURIComponent};

        NcaSource[] sources = new NcaSource[] {NcaSource.RequestsAndResponses, NcaSource.ObjectDetails };
        
        String contents;
        for (NcaSource source: sources) {
            // The contents are fetched once per source and reused for all six encodings.
            contents = getContents(recorded, source);

            for (EncodeOptions encoding : encodings) {
            
                String encodedValue = getEncodedText(textToFind, encoding);
                // An encoding that leaves the text unchanged would repeat the None match, so it is
                // skipped. For example, "abc" is searched once per source, while "a&b" is searched
                // again as its XML-encoded form "a&amp;b".
                if((encoding != EncodeOptions.None) && (textToFind.equals(encodedValue))){
                    continue;
                }

                if (match(contents, encodedValue, caseSensitive)) {
                    results.add(new FormsLTVariableSource(element, encodedValue, contents, source,
                                               encoding));
                }
            }
        }       
        return results;
    }

    /**
     * Returns null when no data element can be found or when no step element is found for it;
     * otherwise the source's parent is set to that step.
     */
    public FormsLTVariableSource getVariableSource(ModelElement element, NcaSource source) {
        
        ModelElement sourceElement = findSourceElement(element);
        
        if(sourceElement == null) {
            return null;
        }
        
        String contents = getContents(sourceElement, source);

        StepElement stepElement = ModelElementUtil.getStepElement(sourceElement);
        
        if(stepElement == null){
            return null;
        }    

        FormsLTVariableSource variableSource = new FormsLTVariableSource(contents, source);
        variableSource.setParentElement(stepElement);
        return variableSource;
    }

    /**
     * Result and recorded elements are returned as they are. Component-action or raw-message
     * steps, and variable or text-matching elements whose direct parent is such a step, map to
     * that step's recorded element; anything else gives null. For example, a text-matching element
     * under a component-action step resolves to that step's recorded component-action element.
     */
    private ModelElement findSourceElement(ModelElement element) {
        
        if((Object) element instanceof FormsResultElement) {
            return element;
        }
        
        if(element instanceof RecordedFormsLTComponentActionElement 
            || element instanceof RecordedFormsLTRawMessagesElement) {
            return element;
        }
    
        StepElement stepElement = null;
    
        if(element instanceof FormsLTComponentActionElement 
                || element instanceof FormsLTRawMessagesElement) {
            stepElement = (StepElement) element;
        } else if((Object) element instanceof IVarElement || element instanceof FormsTextMatchingElement) {
            ModelElement parent = element.findParent();
            if(parent instanceof FormsLTComponentActionElement || parent instanceof FormsLTRawMessagesElement) {
                stepElement = (StepElement) parent;
            }
        }

        if(stepElement != null) {
            return ModelElementUtil.getRecordedElement(stepElement);
        } else {
            return null;
        }
    }

    /**
     * RequestsAndResponses gives the message log, raw messages or response message, by element
     * type. ObjectDetails gives the snapshot reformatted by HtmlPrettyPrinter, and StatusBarText
     * gives "".
     */
    private String getContents(ModelElement element, NcaSource source) {
        String content;
        switch (source) {
            case RequestsAndResponses:
                if(element instanceof RecordedFormsLTComponentActionElement) {
                   return ((RecordedFormsLTComponentActionElement) element).getMessageLog();
                }
                if(element instanceof RecordedFormsLTRawMessagesElement) {
                    return ((RecordedFormsLTRawMessagesElement) element).getMessages();
                }
                if((Object) element instanceof FormsResultElement) {
                    return ((FormsResultElement) (Object) element).getResponseMessage();
                }                
            case ObjectDetails:
                content = null;
                if(element instanceof RecordedFormsLTComponentActionElement) {
                     content = ((RecordedFormsLTComponentActionElement) element).getSnapshot();
                 } else if(element instanceof RecordedFormsLTRawMessagesElement) {
                     content = ((RecordedFormsLTRawMessagesElement) element).getSnapshot();
                 }else if((Object) element instanceof FormsResultElement) {
                     content = ((FormsResultElement) (Object) element).getSnapshot();
                 }

                if (content != null) {
                    HtmlPrettyPrinter printer = new HtmlPrettyPrinter();
                    // The writer is presized to the snapshot's length, since the printed output is
                    // at least about as long as the input.
                    StringWriter outWriter = new StringWriter(content.length());
                    printer.prettyPrintDocument(content, outWriter);
                    return outWriter.toString();
                }
                break;
            case StatusBarText:
                return "";
        }

        // Reached, for example, when ObjectDetails finds no snapshot, so callers get "" rather
        // than null.
        return "";
    }    
        
    /**
     * If encoding throws, the unchanged text is returned; for any encoding other than None,
     * findMatches then skips it because it equals the input.
     */
    private String getEncodedText(String text, EncodeOptions encode) {
        try {
            return EncodingUtil.encode(text, encode.toInternal());
        } catch (Exception e) {
            return text;
        }        
    }
}
