/*
 * Links a CHANGE to the OBSERVATION it describes when they appear as CHANGE, PREPOSITION_OF,
 * OBSERVATION in a row; the observation becomes the change's target, is marked certain, and leaves
 * the list, so ChangeCleaner can later put it in the change's place.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.ListIterator;

class ChangeMerger extends SentenceProcessor {

	@Override
	void apply(Sentence sentence) {
		// a CHANGE followed by PREPOSITION_OF takes the next OBSERVATION as its target
		SemanticObject lastChange = null;
		boolean changePending = false;
		// True only when PREPOSITION_OF directly follows a CHANGE; any other role resets all three
		// variables.
		boolean changeOfPending = false;
		for (ListIterator<SemanticObject> iter = sentence.getSemanticObjs().listIterator(); 
								SemanticObject.flag || iter.hasNext(); ) {
			SemanticObject semobj = iter.next();
			switch (semobj.getSemanticRole()) {
				case CHANGE:
					lastChange = semobj;
					changePending = true;
					break;
					
				case PREPOSITION_OF:
					changeOfPending = changePending;
					changePending = false;
					break;
					
				case OBSERVATION:
					if (changeOfPending) {
						lastChange.targetOfChange = semobj;
						semobj.certainty = Certainty.YES;
						iter.remove();
					}
					
					lastChange = null;
					changePending = false;
					changeOfPending = false;
					break;
					
				default:
					lastChange = null;
					changePending = false;
					changeOfPending = false;
					break;
			}
		}
	}

}
