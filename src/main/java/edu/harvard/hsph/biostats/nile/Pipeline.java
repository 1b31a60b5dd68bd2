/*
 * Runs an ordered list of sentence processors on one sentence, calling each stage's apply in list
 * order, and returns the same sentence. The loop stops early if SemanticObject.controlFlag becomes
 * nonzero.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class Pipeline 
{
	List<SentenceProcessor> stages;
	
	Pipeline() {
		stages = new LinkedList<SentenceProcessor>();
	}
	
	Pipeline( List<SentenceProcessor> stages ) {
		// The given list is kept as is, so addStage appends to the caller's list.
		this.stages = stages;
	}
	
	void addStage( SentenceProcessor sp ) {
		stages.add( sp );
	}
	
	Sentence process( Sentence s ) {
		Iterator<SentenceProcessor> it = stages.iterator();
		boolean b = true;
		do {
			if ( b ) {
				b = it.hasNext();
				if ( SemanticObject.controlFlag != 0 )
					continue;
				if ( !b )
					break;
			}

			SentenceProcessor p = it.next();
			p.apply( s );
			if ( SemanticObject.controlFlag != 0 )
				break;

			b = true;
		} while ( SemanticObject.controlFlag == 0 );
		return s;
	}
	
}
