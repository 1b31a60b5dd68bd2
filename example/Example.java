/*
 * Builds one processor, adds nine phrases with their codes and roles to its dictionary, then
 * splits each command-line argument into sentences and prints each processed sentence. The
 * processor must be built before any phrase is added, because its constructor loads the built-in
 * cue words first.
 */
import edu.harvard.hsph.biostats.nile.NaturalLanguageProcessor;
import edu.harvard.hsph.biostats.nile.SemanticRole;
import edu.harvard.hsph.biostats.nile.Sentence;

/**
 * Runs each argument through the library with a small dictionary and prints its sentences.
 */
public class Example 
{
	
	public static void main( String[] args ) {
		// With no arguments it prints usage and stops before loading the cue words.
		if ( args.length == 0 ) {
			System.out.println( "usage: java -cp target/classes example/Example.java \"TEXT\" ..." );
			return;
		}
		NaturalLanguageProcessor nlp = new NaturalLanguageProcessor();
		// A phrase that is already a cue word with another role makes addPhrase throw
		// IllegalArgumentException.
		nlp.addPhrase( "pneumonia", "PNA", SemanticRole.OBSERVATION );
		nlp.addPhrase( "pulmonary embolism", "PE", SemanticRole.OBSERVATION );
		nlp.addPhrase( "effusion", "EFF", SemanticRole.OBSERVATION );
		nlp.addPhrase( "fever", "FEV", SemanticRole.OBSERVATION );
		nlp.addPhrase( "cough", "CGH", SemanticRole.OBSERVATION );
		nlp.addPhrase( "diabetes", "DM", SemanticRole.OBSERVATION );
		nlp.addPhrase( "severe", "SEV", SemanticRole.MODIFIER );
		nlp.addPhrase( "right", "RT", SemanticRole.LOCATION );
		nlp.addPhrase( "lower lobe", "LL", SemanticRole.LOCATION );
		// Each argument is split into sentences on its own, so a sentence never spans two
		// arguments.
		for ( String text : args ) {
			for ( Sentence s : nlp.digTextLine( text ) ) {
				System.out.print( s.toString() );
			}
		}
	}
	
}
