package edu.harvard.hsph.biostats.nile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds the dictionary, with the built-in cue words, and the pipeline of sentence stages, and
 * runs text through them.
 */
public class NaturalLanguageProcessor 
{
	
	Dictionary dictionary = new Dictionary();
	Pipeline pipeline = new Pipeline();
	
	public NaturalLanguageProcessor() {
		try ( BufferedReader in = new BufferedReader( new InputStreamReader(
				NaturalLanguageProcessor.class.getResourceAsStream( "cues.txt" ), StandardCharsets.UTF_8 ) ) ) {
			String line;
			while ( ( line = in.readLine() ) != null ) {
				// Each line is "phrase|ROLE"; lastIndexOf lets the phrase itself hold '|'. A line
				// with no bar or an unknown role name throws.
				int bar = line.lastIndexOf( '|' );
				// Cue words carry no code, and since they go in first, adding one later with
				// another role is refused.
				dictionary.addPhrase( line.substring( 0, bar ), null, SemanticRole.valueOf( line.substring( bar + 1 ) ) );
			}
		} catch ( IOException e ) {
			throw new UncheckedIOException( e );
		}
		
		// The tests go through this order of stages, so reordering them can change the certainties
		// they expect.
		pipeline.addStage( new NegationRemover() );
		pipeline.addStage( new ChangeMerger() );
		pipeline.addStage( new CertaintyAssigner() );
		pipeline.addStage( new LocationModifierLinker() );
		pipeline.addStage( new NegationScopeAssigner() );
		pipeline.addStage( new FamilyHistoryMarker() );
		pipeline.addStage( new ChangeCleaner() );
		// NegationMerger is not staged: its string table is empty, so its class cannot be initialised.
	}
	
	public void addPhrase( String phrase, String code, SemanticRole role ) {
		dictionary.addPhrase( phrase, code, role );
	}
	
	/**
	 * Splits the text into sentences after each '.', '?' or '!' that white space or the end
	 * follows, and runs each through the pipeline.
	 */
	public List<Sentence> digTextLine( String text ) {
		List<Sentence> sentences = new LinkedList<Sentence>();
		// The lookbehind keeps the mark in its sentence: "Pulmonary embolism. Cough, fever!" gives
		// two. Empty text gives one empty piece, skipped below.
		for ( String part : text.trim().split( "(?<=[.?!])\\s+" ) ) {
			if ( part.isEmpty() )
				continue;
			Sentence s = new Sentence( part );
			s.setDictionary( dictionary );
			// The dictionary is shared, so phrases added later affect later calls.
			s.setSemanticObjs( s.getDictionary().lookup( s.getTokens() ) );
			sentences.add( pipeline.process( s ) );
		}
		return sentences;
	}
	
}
