/*
 * Checks the processor end to end: each test adds its own phrases, runs text through digTextLine
 * and compares the objects left in each sentence, mostly as the compact string that findings
 * builds. The earlier tests each cover one stage's job. The later ones pin rules the stages depend
 * on, and one of them runs LocationModifierLinker alone on a sentence built by hand.
 */
package edu.harvard.hsph.biostats.nile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * One test a job through digTextLine, as the program joins the stages, then the rules the stages
 * rest on.
 */
public class NaturalLanguageProcessorTest 
{
	
	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh processor and
	 * phrases added in one test never reach another.
	 */
	NaturalLanguageProcessor nlp = new NaturalLanguageProcessor();
	
	@Before
	public void addFindings() {
		// Each code is the finding in upper case, as in "fever" and "FEVER", which
		// sentencePrintsEachFinding reads back.
		for ( String finding : new String[] { "cough", "fever", "effusion", "pneumonia", "diabetes" } )
			nlp.addPhrase( finding, finding.toUpperCase(), SemanticRole.OBSERVATION );
		nlp.addPhrase( "severe", "SEV", SemanticRole.MODIFIER );
	}
	
	/**
	 * Each object left in each sentence as "text CERTAINTY", apart by "; ", sentences by " | ".
	 */
	String findings( String text ) {
		// For example, "No fever. Cough." gives "fever NO | cough YES".
		List<String> sentences = new ArrayList<String>();
		for ( Sentence s : nlp.digTextLine( text ) ) {
			List<String> objs = new ArrayList<String>();
			for ( SemanticObject so : s.getSemanticObjs() )
				objs.add( so.getText() + " " + so.getCertainty() );
			sentences.add( String.join( "; ", objs ) );
		}
		return String.join( " | ", sentences );
	}
	
	// one test a job
	
	@Test
	public void findsLongestPhrasesWithTheirCodesInEachSentence() {
		// "pulmonary" alone is a shorter match, so finding a single object below shows that the
		// longest phrase wins.
		nlp.addPhrase( "pulmonary", "PUL", SemanticRole.OBSERVATION );
		// Tokenizing lower-cases the phrase and drops the extra space, so this and the next line
		// reach the same trie node. PE1 is stored first, PE2 is appended, and the repeated PE1 is
		// skipped, giving [PE1, PE2].
		nlp.addPhrase( "Pulmonary  Embolism", "PE1", SemanticRole.OBSERVATION );
		nlp.addPhrase( "pulmonary embolism", "PE2", SemanticRole.OBSERVATION );
		nlp.addPhrase( "pulmonary embolism", "PE1", SemanticRole.OBSERVATION );
		
		List<Sentence> sentences = nlp.digTextLine( "Pulmonary embolism. Cough, fever!" );
		assertEquals( 2, sentences.size() );
		assertArrayEquals( new String[] { "pulmonary", "embolism", "." }, sentences.get( 0 ).getTokens() );
		assertArrayEquals( new String[] { "cough", ",", "fever", "!" }, sentences.get( 1 ).getTokens() );
		
		SemanticObject pe = sentences.get( 0 ).getSemanticObjs().get( 0 );
		assertEquals( 1, sentences.get( 0 ).getSemanticObjs().size() );
		assertEquals( "pulmonary embolism", pe.getText() );
		assertEquals( Arrays.asList( "PE1", "PE2" ), pe.getCode() );
		
		// "No" tokenizes to "no", which the cue words already hold as NEGATOR, so adding it as
		// OBSERVATION is refused and the message quotes the stored text.
		IllegalArgumentException e = assertThrows( IllegalArgumentException.class,
				() -> nlp.addPhrase( "No", "X1", SemanticRole.OBSERVATION ) );
		assertTrue( e.getMessage(), e.getMessage().contains( "\"no\"" ) && e.getMessage().contains( "NEGATOR" ) );
	}
	
	@Test
	public void negatorGivesNoAndNoCueGivesYes() {
		assertEquals( "fever NO | cough YES | pneumonia NO",
				findings( "No fever. Cough. No evidence of pneumonia." ) );
	}
	
	@Test
	public void postCuesMarkTheFindingsBeforeThem() {
		assertEquals( "cough NO; fever NO; effusion NO", findings( "Cough, fever and effusion was ruled out." ) );
		// the pronoun opens the clause again, and what was seen is present
		assertEquals( "pneumonia YES", findings( "The cause is not pneumonia which was seen." ) );
	}
	
	@Test
	public void speculationGivesUnclear() {
		assertEquals( "pneumonia UNCLEAR", findings( "Possible pneumonia." ) );
	}
	
	@Test
	public void ignoreDropsTheFindingsItCovers() {
		// back to the conjunction before it, and on to the confirmer after it
		assertEquals( "cough YES; diabetes YES", findings( "Cough and fever risk of pneumonia or effusion with diabetes." ) );
	}
	
	@Test
	public void modifierGoesToTheNextFindingAndIsNegatedAfterALinkingVerb() {
		// In the second sentence the finding itself stays YES, and only its modifier takes the
		// negation.
		List<Sentence> sentences = nlp.digTextLine( "Severe cough. Fever is not severe." );
		SemanticObject cough = sentences.get( 0 ).getSemanticObjs().get( 0 );
		SemanticObject fever = sentences.get( 1 ).getSemanticObjs().get( 0 );
		assertEquals( "severe [MODIFIER] UNCLEAR", cough.getModifiers().get( 0 ).toShortString() );
		assertEquals( Certainty.YES, fever.getCertainty() );
		assertEquals( "severe [MODIFIER] NO", fever.getModifiers().get( 0 ).toShortString() );
	}
	
	@Test
	public void familyHistoryMarksOnlyItsOwnSentence() {
		List<Sentence> sentences = nlp.digTextLine( "Family history of diabetes and cough. Fever." );
		for ( SemanticObject so : sentences.get( 0 ).getSemanticObjs() )
			assertTrue( so.getText(), so.isFamilyHistory() );
		assertEquals( 2, sentences.get( 0 ).getSemanticObjs().size() );
		assertFalse( sentences.get( 1 ).getSemanticObjs().get( 0 ).isFamilyHistory() );
	}
	
	@Test
	public void negatedChangeKeepsItsFinding() {
		// The negator applies to the change, not to the finding after "of".
		assertEquals( "effusion YES", findings( "No increase of effusion." ) );
	}
	
	@Test
	public void sentencePrintsEachFinding() {
		Sentence s = nlp.digTextLine( "No fever." ).get( 0 );
		assertTrue( s.toString(), s.toString().contains( "No fever.\nfever [OBSERVATION] NO codes=[FEVER]" ) );
		// toShortString is the sentence text, then one short line for each finding, each ending in
		// a newline.
		assertEquals( "No fever.\nfever [OBSERVATION] NO\n", s.toShortString() );
	}
	
	// the rules the stages rest on
	
	@Test
	public void certaintyRules() {
		// a comma stops the walk back unless a conjunction came between
		assertEquals( "cough YES; fever NO", findings( "Cough, fever was ruled out." ) );
		assertEquals( "fever NO; cough YES", findings( "No fever but cough." ) );
		assertEquals( "fever NO; cough YES", findings( "No fever, with cough." ) );
		assertEquals( "fever NO", findings( "No fever is present." ) );
		// "one two three" are in no dictionary, so lookup skips them without making objects. The
		// speculation still stops at "and".
		assertEquals( "fever UNCLEAR; cough YES", findings( "Possible fever and one two three cough." ) );
	}
	
	@Test
	public void modifiersAfterAnAdjacentLinkingVerbGoToTheFindingBefore() {
		// Only the finding before the linking verb gets the modifier, not the next one.
		List<SemanticObject> objs = nlp.digTextLine( "Fever is severe and cough." ).get( 0 ).getSemanticObjs();
		assertEquals( "severe [MODIFIER] UNCLEAR", objs.get( 0 ).getModifiers().get( 0 ).toShortString() );
		assertTrue( objs.get( 1 ).getModifiers().isEmpty() );
	}
	
	@Test
	public void adjacentLocationsNestAndACommaKeepsThemApart() {
		for ( String location : new String[] { "right", "lower lobe", "base", "apex" } )
			nlp.addPhrase( location, null, SemanticRole.LOCATION );
		// No dictionary is set on this sentence. The test calls lookup directly through the
		// package-visible field, so LocationModifierLinker can be checked without the other
		// stages.
		Sentence s = new Sentence( "Right lower lobe base, apex" );
		s.setSemanticObjs( nlp.dictionary.lookup( s.getTokens() ) );
		new LocationModifierLinker().apply( s );
		
		List<SemanticObject> objs = s.getSemanticObjs();
		// Three objects remain because "right" and "lower lobe" are moved into the modifiers of
		// "base".
		assertEquals( 3, objs.size() );
		SemanticObject base = objs.get( 0 );
		assertEquals( "base", base.getText() );
		assertEquals( "lower lobe", base.getModifiers().get( 0 ).getText() );
		assertEquals( "right", base.getModifiers().get( 0 ).getModifiers().get( 0 ).getText() );
		assertEquals( "apex", objs.get( 2 ).getText() );
	}
	
	@Test
	public void changeWithoutOfIsDroppedAndItsFindingStays() {
		// "worsening" has no "of" after it, so the change is dropped and the negation stays on the
		// finding.
		assertEquals( "cough NO", findings( "No worsening cough." ) );
	}
	
}
