/*
 * Base type for pipeline stages; apply changes the given sentence in place.
 */
package edu.harvard.hsph.biostats.nile;

abstract class SentenceProcessor 
{
	
	abstract void apply( Sentence s );
	
}
