package edu.harvard.hsph.biostats.nile;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Takes a list of the semantic objects in order as listed in the plain text of
 * the report.
 * 
 * <p>
 * This makes a single pass over the semantic objects of the sentence. Modifier
 * objects are buffered and removed from the list; buffered modifiers are
 * attached to the next observation, or to the last observation when a negator,
 * confirmer or other object closes it. A modifier that follows a negating
 * linking verb is marked as negated.
 * 
 */
class NegationScopeAssigner extends SentenceProcessor {

	@Override
	void apply(Sentence s) {
		List<SemanticObject> sems = s.getSemanticObjs();
		ListIterator<SemanticObject> iter = sems.listIterator();
		SemanticObject currNeg = null;
		List<SemanticObject> modBuffer = new LinkedList<SemanticObject>();
		SemanticObject lastObs = null;

		while (iter.hasNext()) {
			SemanticObject obj = iter.next();
			SemanticRole role = obj.getSemanticRole();

			switch (role) {
			case MODIFIER:
				modBuffer.add(obj);
				// Removing through the iterator keeps traversal valid; a modifier that is never
				// attached is dropped from the sentence.
				iter.remove();
				if (currNeg != null) {
					if (currNeg.getSemanticRole() == SemanticRole.LINKVERB_NEG) {
						obj.certainty = Certainty.NO;
					}
					// A linking verb starting exactly where the last observation ends sends the
					// buffered modifiers to that observation instead of the next one.
					if (lastObs != null
							&& (currNeg.offsetStart - lastObs.offsetEnd == 0)) {
						lastObs.modifiers.addAll(modBuffer);
						modBuffer.clear();
					}
				}
				// Only the first modifier after a linking verb is affected by it.
				currNeg = null;
				break;
			case SPECULATION:
				currNeg = null;
				break;

			case LINKVERB_CONF:
			case LINKVERB_NEG:
				currNeg = obj;
				break;
			case FAMILYHIST:
				break; // skip family history objects
			case CONJUNCTION:
			case LOCATION:
				break;
			case NEGATOR:
			case CONFIRMER:
				if (lastObs != null) {
					lastObs.modifiers.addAll(modBuffer);
					modBuffer.clear();
				}
				// After a negator or confirmer, later modifiers wait for the next observation.
				lastObs = null;
				break;
			case OBSERVATION:
				obj.modifiers.addAll(modBuffer);
				modBuffer.clear();
				lastObs = obj;
				break;
			default:
				if (lastObs != null) {
					lastObs.modifiers.addAll(modBuffer);
					modBuffer.clear();
				}
				break;
			}
		}
		// Trailing modifiers go to the last open observation.
		if (lastObs != null) {
			lastObs.modifiers.addAll(modBuffer);
		}
		modBuffer.clear();
	}

}
