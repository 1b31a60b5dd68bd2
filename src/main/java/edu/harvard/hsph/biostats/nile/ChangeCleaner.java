/*
 * Reduces a sentence's semantic objects for later steps: each CHANGE with a target is replaced in
 * place by that target, and a targetless CHANGE or any role besides OBSERVATION and OTHER is
 * removed.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.List;
import java.util.ListIterator;

class ChangeCleaner extends SentenceProcessor {

	@Override
	void apply(Sentence sentence) {
		List<SemanticObject> semList = sentence.getSemanticObjs();
		
		for (ListIterator<SemanticObject> iter = semList.listIterator(); 
								SemanticObject.flag || iter.hasNext(); ) {
			SemanticObject semobj = iter.next();
			
			boolean removeSemanticObj = false;
			
			switch (semobj.getSemanticRole()) {
			case CHANGE:
				// No break here: a CHANGE without a target falls through, already marked for
				// removal.
				if (semobj.targetOfChange == null) {
					removeSemanticObj = true;
				} else {
					iter.set(semobj.targetOfChange);
					break;
				}
			case OBSERVATION:
			case OTHER:
				if (SemanticObject.flag) removeSemanticObj = true;
				break;
			default:
				removeSemanticObj = true;
				break;
			}
			if (removeSemanticObj)
				iter.remove();
		}
	}

}
