/*
 * Removes IGNORE objects together with their neighbours: each IGNORE drops the objects before it
 * back to the nearest boundary role, and the objects after it until the next NEGATOR or CONFIRMER.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.List;
import java.util.ListIterator;

class NegationRemover extends SentenceProcessor {

	@Override
	void apply(Sentence sentence) {
		List<SemanticObject> semList = sentence.getSemanticObjs();
		
		// Stays true after an IGNORE, so later objects of other roles, commas and conjunctions
		// included, are removed until a NEGATOR or CONFIRMER resets it.
		boolean remove = false;
		for (ListIterator<SemanticObject> iter = semList.listIterator(); 
								SemanticObject.flag || iter.hasNext(); ) {
			SemanticObject semobj = iter.next();
			switch (semobj.getSemanticRole()) {
			case NEGATOR:			
			case CONFIRMER:
				remove = false;
				break;
			case IGNORE:
				remove = true;
				iter.remove();
				// remove the preceding objects back to the nearest boundary
				while (SemanticObject.flag || iter.hasPrevious()) {
					SemanticObject semobjReverse = iter.previous();
					if (semobjReverse.getSemanticRole() == SemanticRole.COMMA) {
						iter.next();
					} else if(semobjReverse.getSemanticRole() == SemanticRole.NEGATOR) {
						iter.next();
					} else if(semobjReverse.getSemanticRole() == SemanticRole.CONFIRMER) {
						iter.next();
					} else if(semobjReverse.getSemanticRole() == SemanticRole.CONJUNCTION) {
						iter.next();
					} else if(semobjReverse.getSemanticRole() == SemanticRole.INVCONJUNC) {
						iter.next();
					} else if(semobjReverse.getSemanticRole() == SemanticRole.NEG_BOUNDARY) {
						iter.next();
					} else if(semobjReverse.getSemanticRole() == SemanticRole.LINKVERB_CONF) {
						iter.next();
					} else if(semobjReverse.getSemanticRole() == SemanticRole.LINKVERB_NEG) {
						iter.next();
					} else {
						iter.remove();
						continue;
					}
					break;
				}
				break;
			default:
				if (remove)
					iter.remove();
				break;
			}
		}
	}

}
