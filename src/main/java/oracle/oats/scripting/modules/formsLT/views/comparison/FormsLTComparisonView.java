package oracle.oats.scripting.modules.formsLT.views.comparison;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;
import oracle.oats.scripting.modules.formsLT.utilities.FormsMessageUtil;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.views.details.ComparisonView;

import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.compare.structuremergeviewer.ICompareInputChangeListener;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.graphics.Image;

/**
 * Compares a selected result element with its recorded counterpart, either as message text or as
 * pretty-printed object snapshots.
 */
public class FormsLTComparisonView extends ComparisonView {
	
	private static final String[] COMPARE_TEXT = new String[] { FormsLTMessages.ComparisonView_Messages, FormsLTMessages.ComparisonView_ObjectDetails };
	
	@Override
	protected void createPreferences() {
		super.createPreferences(OracleFormsPlugin.getDefault());
	}
	
	@Override
	protected String[] getCompareItems() {
		return COMPARE_TEXT;
	}

	@Override
	protected void updateComparisonInput(int selectedIndex) {
		// The index selects the key from COMPARE_TEXT, so it must be 0 or 1.
		m_structuredComparePane.setInput(new ComparisonInput(COMPARE_TEXT[selectedIndex]));
	}

	private class ComparisonInput implements ICompareInput 
	{
		private String m_key;
		private ModelElement m_resultElement;
		private RecordedElement m_recordedElement;
		
		/**
		 * The default constructor setting the left and right ITypedElements
		 * 
		 * @param key - key to determine the type of information to compare
		 */
		public ComparisonInput(String key) {
			m_key = key;
			// The result and recorded elements are captured once when the input is built; later
			// selection changes need a new input.
			m_resultElement = getSelectedElement();
			
			if (m_resultElement != null) {
				// Get the corresponding recorded element.
				m_recordedElement = ModelElementUtil.getRecordedElement(m_resultElement);
			}
		}

		@Override
		public void addCompareInputChangeListener(ICompareInputChangeListener listener) {
		}

		@Override
		public void copy(boolean leftToRight) {
		}

		@Override
		public ITypedElement getAncestor() {
			return null;
		}

		@Override
		public ITypedElement getLeft() {
			// The recorded element is shown on the left and the result on the right.
			return getTypedElement(m_recordedElement);
		}

		@Override
		public Image getImage() {
			return null;
		}

		@Override
		public int getKind() {
			return 0;
		}

		@Override
		public String getName() {
			return null;
		}

		@Override
		public ITypedElement getRight() {
			return getTypedElement(m_resultElement);
		}

		@Override
		public void removeCompareInputChangeListener(ICompareInputChangeListener listener) {
		}
		
		/**
		 * Create ITypedElement for the compare viewer, using either the recorded or result element as a base
		 * 
		 * @param element - The ModelElement to use as a base for the ITypedElement
		 * @return the typed element, or null if there is nothing to show
		 */
		private ITypedElement getTypedElement(ModelElement element)
		{
			String contents = null;
			
			if(m_key.equals(COMPARE_TEXT[0])) { // message details
				// An empty document rather than null keeps both panes present so scrolling stays
				// synchronised.
				if (element == null) { // to allow synchronization
					contents = "";
				} else if ((Object)element instanceof FormsResultElement) {
					contents = ((FormsResultElement)(Object)element).getResponseMessage();
				} else if (element instanceof RecordedFormsMessageElement) {
					contents = ((RecordedFormsMessageElement)element).getMessage();
				} else if (element instanceof RecordedFormsLTComponentActionElement) {
					contents = ((RecordedFormsLTComponentActionElement)element).getMessageLog();
				}
			}
			
			if(m_key.equals(COMPARE_TEXT[1])) { // object details
				if (element == null) { // to allow synchronization
					contents = "";
				} else if ((Object)element instanceof FormsResultElement) {
					contents = ((FormsResultElement)(Object)element).getSnapshot();
					// pretty print the snapshot
					contents = FormsMessageUtil.prettyPrintXml(contents);					
				} else if (element instanceof RecordedFormsLTComponentActionElement) {
					contents = ((RecordedFormsLTComponentActionElement)element).getSnapshot();
					contents = FormsMessageUtil.prettyPrintXml(contents);
				}
			}
			
			if (contents == null) {
				// A null return leaves that side of the comparison without content.
				return null;
			}
			
			// Setup the source for the document
			ComparisonSource source = new ComparisonSource();
			source.set(contents);
			
			return source;
		}
		
		/**
		 * Implements a custom document source to be used as the input for
		 * the compare viewer.
		 */
		private class ComparisonSource extends Document  implements ITypedElement {
			/**
			 * Returns null for the image.
			 * 
			 * @return null
			 */
			public Image getImage() {
				return null;
			}
			
			/**
			 * Returns null for the name.
			 * 
			 * @return null
			 */
			public String getName() {
				return null;
			}
			
			/**
			 * Returns null for the type.
			 * 
			 * @return null
			 */
			public String getType() {
				return null;
			}
		}
	}

}
