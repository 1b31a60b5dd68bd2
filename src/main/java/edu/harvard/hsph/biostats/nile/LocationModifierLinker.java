package edu.harvard.hsph.biostats.nile;

import java.util.LinkedList;
import java.util.List;

/**
 * Links runs of adjacent location semantic objects: a location that directly
 * follows earlier locations takes them as modifiers, and the absorbed
 * locations are removed from the sentence.
 *
 */
class LocationModifierLinker extends SentenceProcessor {

	@Override
	void apply(Sentence s) {
		List<SemanticObject> sems = s.getSemanticObjs();
		List<SemanticObject> toRemove = new LinkedList<SemanticObject>();
		SemanticRole lastRole = null;
		LinkedList<SemanticObject> locationBuffer = new LinkedList<SemanticObject>();
		LinkedList<SemanticObject> locationExpBuffer = new LinkedList<SemanticObject>();
		// Start far below any real offset so no earlier end can make the first location look
		// adjacent.
		int lastOffset = -100; // arbitrary negative number

		// group/link location offsets and objects
		for (SemanticObject obj : sems) {
			SemanticRole role = obj.getSemanticRole();

			switch (role) {
			case COMMA:
			case CONJUNCTION:
				// reset state
				locationBuffer.clear();
				locationExpBuffer.clear();
				lastRole = null;
				break;
			case LOCATION:
				// clear buffer unless directly preceded by a location
				if (lastRole == null) {
					lastRole = role;
					locationBuffer.add(obj);
				} else if (obj.offsetStart - lastOffset < 1) {
					// In a run A B C, B absorbs A and then C absorbs B, so only C stays in the
					// sentence.
					obj.modifiers.addAll(locationBuffer);
					toRemove.addAll(locationBuffer);
					toRemove.addAll(locationExpBuffer);
					locationBuffer.clear();
					locationExpBuffer.clear();
					locationBuffer.add(obj);
				} else {
					locationBuffer.clear();
					locationExpBuffer.clear();
					locationBuffer.add(obj);
				}
				lastRole = SemanticRole.LOCATION;
				lastOffset = obj.offsetEnd;
				break;
			case FAMILYHIST:
				// family history objects leave the state untouched
				break;
			default:
				// clear buffer and reset
				locationBuffer.clear();
				locationExpBuffer.clear();
				lastRole = null;
				break;
			}
		} // for loop over semantic objects
		// Removal waits until after the loop because removing inside the for-each would throw
		// ConcurrentModificationException.
		sems.removeAll(toRemove); 
	}

}
