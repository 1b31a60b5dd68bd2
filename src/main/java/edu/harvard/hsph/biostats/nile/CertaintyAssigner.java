/*
 * Assigns a certainty to each observation and change in a sentence by walking its semantic objects
 * left to right while carrying a running certainty that negators, confirmers, pronouns, commas and
 * boundaries change. Post-positioned confirmers and negators instead walk backward to overwrite
 * the observations before them. A second pass turns observations still unclear into yes. If a
 * speculation term was seen, a third pass makes observations starting at or just after its end
 * unclear again. Every loop ends early once SemanticObject.controlFlag is nonzero.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The CertaintyAssigner is a concrete implementation of SentenceProcessor. It
 * applies 'certainty' attributes (no, yes, unclear) to the various
 * SemanticObject's associated with a given Sentence.
 */
class CertaintyAssigner extends SentenceProcessor
{
	
	CertaintyAssigner() {
		super();
	}
	
	@Override
	void apply( Sentence s ) { 
		List<SemanticObject> objects = s.getSemanticObjs();
		// Running certainty, stamped on each observation or change reached; it starts unclear
		// until a cue sets it.
		Certainty c = Certainty.UNCLEAR;
		
		// End offset of the first speculation object only; the third pass measures distances from
		// it.
		int observationEnd = 0;
		boolean speculation = false;
		boolean commaEncountered = false;
		boolean semAssigned = true;
		
		ListIterator<SemanticObject> it = objects.listIterator();
		boolean b = true;
		// The loop runs until the iterator is exhausted or controlFlag becomes nonzero, since a
		// continue jumps straight to the failing loop condition.
		do {
			if ( b ) {
				b = it.hasNext();
				if ( SemanticObject.controlFlag != 0 )
					continue;
				if ( !b )
					break;
			}

			SemanticObject so = it.next();
			switch( so.getSemanticRole() ) {
				case COMMA:
					// peek at the following object without consuming it
					if ( it.hasNext() ) {
						// Calling next then previous leaves the cursor unmoved, so the peeked
						// object is still handled on the next turn; a comma before a new negator
						// or confirmer clears the old clause's certainty.
						SemanticObject next = it.next();
						if ( next.getSemanticRole() == SemanticRole.NEGATOR || next.getSemanticRole() == SemanticRole.CONFIRMER )
							c = Certainty.UNCLEAR;
						it.previous();
					}
					break;
					
				case NEGATOR:
				case LINKVERB_NEG:
					c = Certainty.NO;
					break;
					
				case PRONOUN:
					c = Certainty.UNCLEAR;
					break;

				case CONFIRMER:
				case LINKVERB_CONF:
					// A confirmer only upgrades unclear, so a negator followed by a confirmer
					// stays no.
					if ( c == Certainty.UNCLEAR )
						c = Certainty.YES;
					break;
					
				case INVCONJUNC:
					// An inverse conjunction flips polarity: yes becomes unclear, no becomes yes,
					// and unclear stays unclear.
					if ( c == Certainty.YES )
						c = Certainty.UNCLEAR;
					else if ( c == Certainty.NO )
						c = Certainty.YES;
					break;

				case OBSERVATION:
				case CHANGE:
					so.certainty = c;
					break;
					
				case NEG_BOUNDARY:
					c = Certainty.UNCLEAR;
					break;

				case SPECULATION:
					if (!speculation)
						observationEnd = so.getOffsetEnd();
					
					speculation = true;
					break;

				case POSTCONF:
					// Acts only when no earlier cue is in force.
					if ( c != Certainty.UNCLEAR )
						break;
					
					// walk back from this object, confirming the preceding observations
					ListIterator<SemanticObject> it2 = objects.listIterator( it.nextIndex() );
					// The walk starts at the object before this one and stops at a negator,
					// confirmer, inverse conjunction or boundary. It also stops at a comma unless
					// a conjunction was met first. In "A, B and C confirmed" all three are set,
					// but in "A, C confirmed" only C is set.
					semAssigned = true;
					if ( it2.hasPrevious() )
						it2.previous();
					while ( semAssigned && it2.hasPrevious() ) {
						SemanticObject so2 = it2.previous();
						switch( so2.getSemanticRole() ){
							case NEGATOR:
							case CONFIRMER:
							case INVCONJUNC:
							case NEG_BOUNDARY:
								semAssigned = false;
								break;
							case OBSERVATION:
								so2.certainty = Certainty.YES;
								semAssigned = true;
								break;
						
							case CONJUNCTION:
								commaEncountered = true;
								break;
							
							case COMMA:
								semAssigned = commaEncountered;
								break;
								
							case OTHER:
								break;
						}
					}
					// Cleared so the next backward walk starts without a remembered conjunction.
					commaEncountered = false;
					
					c = Certainty.UNCLEAR;
					break;
					
				case POSTNEG:
					// walk back from this object, negating the preceding observations
					it2 = objects.listIterator( it.nextIndex() );
					// Same backward walk as for post-confirmers, but it sets no and runs whatever
					// the running certainty is.
					semAssigned = true;
					if ( it2.hasPrevious() )
						it2.previous();
					while ( semAssigned && it2.hasPrevious() ) {
						SemanticObject so2 = it2.previous();
						switch( so2.getSemanticRole() ){
							case NEGATOR:
							case CONFIRMER:
							case INVCONJUNC:
							case NEG_BOUNDARY:
								semAssigned = false;
								break;
							case OBSERVATION:
								so2.certainty = Certainty.NO;
								semAssigned = true;
								break;
						
							case CONJUNCTION:
								commaEncountered = true;
								break;
							
							case COMMA:
								semAssigned = commaEncountered;
								break;
								
							case OTHER:
								break;
						}
					}
					commaEncountered = false;
					
					c = Certainty.UNCLEAR;
					break;
	
			}
			if ( SemanticObject.controlFlag != 0 )
				break;

			b = true;
		} while ( SemanticObject.controlFlag == 0 );

		// observations left without a certainty are taken as present
		Iterator<SemanticObject> it3 = objects.iterator();
		b = true;
		do {
			if ( b ) {
				b = it3.hasNext();
				if ( SemanticObject.controlFlag != 0 )
					continue;
				if ( !b )
					break;
			}

			SemanticObject so = it3.next();
			// Change objects are left as assigned in the first pass.
			if ( so.getSemanticRole() == SemanticRole.OBSERVATION && so.getCertainty() == Certainty.UNCLEAR ) {
				so.setCertainty( Certainty.YES );
			}
			b = true;
		} while ( SemanticObject.controlFlag == 0 );

		if ( !speculation )
			return;

		// observations close after a speculation become unclear again
		it3 = objects.iterator();
		b = true;
		do {
			if ( b ) {
				b = it3.hasNext();
				if ( SemanticObject.controlFlag != 0 )
					continue;
				if ( !b )
					break;
			}

			SemanticObject so = it3.next();
			// With a speculation ending at 20, an object starting at 24 (diff 4) is still checked,
			// one at 25 ends the pass, and earlier objects give a negative diff and are passed
			// over.
			int diff = so.getOffsetStart() - observationEnd;
			if ( diff > 4 ) {
				break;
			}
			
			if ( so.getSemanticRole() == SemanticRole.OBSERVATION && so.getOffsetStart() >= observationEnd ) {
				so.setCertainty( Certainty.UNCLEAR );
			}
			
			// An inverse conjunction or negation boundary at or after the speculation closes its
			// reach.
			if ( so.getSemanticRole() == SemanticRole.INVCONJUNC || so.getSemanticRole() == SemanticRole.NEG_BOUNDARY ) {
				if ( so.getOffsetStart() >= observationEnd ) {
					break;
				}
			}
			b = true;
		} while ( SemanticObject.controlFlag == 0 );

	}
	
}
