package edu.harvard.hsph.biostats.nile;

import java.util.LinkedList;
import java.util.List;

/**
 * A dictionary phrase found in a sentence, with its token offsets (end exclusive) and what the
 * stages set on it.
 */
public class SemanticObject 
{
	
	/**
	 * Loop guards read by the stages and Sentence; they keep their defaults, under which those
	 * loops run normally.
	 */
	static boolean flag;
	static int controlFlag;
	
	Argument phrase;
	int offsetStart;
	/**
	 * End is exclusive: "pulmonary embolism" opening a sentence spans 0-2.
	 */
	int offsetEnd;
	/**
	 * Stays UNCLEAR unless a stage sets it.
	 */
	Certainty certainty = Certainty.UNCLEAR;
	boolean familyHistory = false;
	/**
	 * Each object has its own list; getModifiers hands out that list itself, so changes through it
	 * show in toString.
	 */
	List<SemanticObject> modifiers = new LinkedList<SemanticObject>();
	SemanticObject targetOfChange = null;
	
	SemanticObject( Argument phrase, int offsetStart, int offsetEnd ) {
		this.phrase = phrase;
		this.offsetStart = offsetStart;
		this.offsetEnd = offsetEnd;
	}
	
	void setPhrase( Argument phrase ) {
		this.phrase = phrase;
	}
	
	/**
	 * These getters dereference phrase, so after setPhrase( null ) they throw
	 * NullPointerException.
	 */
	public String getText() {
		return phrase.getText();
	}
	
	public List<String> getCode() {
		return phrase.getValues();
	}
	
	public SemanticRole getSemanticRole() {
		return phrase.getRole();
	}
	
	public Certainty getCertainty() {
		return certainty;
	}
	
	void setCertainty( Certainty c ) {
		certainty = c;
	}
	
	public int getOffsetStart() {
		return offsetStart;
	}
	
	public int getOffsetEnd() {
		return offsetEnd;
	}
	
	public boolean isFamilyHistory() {
		return familyHistory;
	}
	
	public List<SemanticObject> getModifiers() {
		return modifiers;
	}
	
	/**
	 * Leaves out codes, offsets and modifiers, e.g. "severe [MODIFIER] UNCLEAR".
	 */
	public String toShortString() {
		return getText() + " [" + getSemanticRole() + "] " + certainty;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder( toShortString() );
		sb.append( " codes=" ).append( getCode() );
		sb.append( " offsets=" ).append( offsetStart ).append( "-" ).append( offsetEnd );
		sb.append( " familyHistory=" ).append( familyHistory );
		sb.append( " modifiers=[" );
		String sep = "";
		for ( SemanticObject m : modifiers ) {
			// Modifiers print in short form, so a modifier's own modifiers do not show.
			sb.append( sep ).append( m.toShortString() );
			sep = "; ";
		}
		sb.append( "]" );
		return sb.toString();
	}
	
}
