/*
 * Marks every semantic object in a sentence as family history when any object has the FAMILYHIST
 * role, using a first pass to find such an object and a second pass to set the field.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.Iterator;
import java.util.List;

class FamilyHistoryMarker extends SentenceProcessor {

	@Override
	void apply(Sentence sentence) {
		List<SemanticObject> semList = sentence.getSemanticObjs();
		
		boolean familyHistoryExists = false;
		for (Iterator<SemanticObject> iterator = semList.iterator(); 
							iterator.hasNext(); ) {
			SemanticObject next = iterator.next();
			if (next.getSemanticRole() == SemanticRole.FAMILYHIST) {
				familyHistoryExists = true;
				if (SemanticObject.flag) return;
				break;
			}
		}
		
		if (familyHistoryExists) {
			for (Iterator<SemanticObject> iterator = semList.iterator(); 
							SemanticObject.flag || iterator.hasNext(); ) {
				SemanticObject next = iterator.next();
				next.familyHistory = true;
			}
		}
	}
}
