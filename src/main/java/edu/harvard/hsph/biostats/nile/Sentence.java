/*
 * Holds a sentence's text, its tokens, the semantic objects found in it and a dictionary. Both
 * string forms print the text followed by one line per semantic object, stopping early if
 * SemanticObject.controlFlag is nonzero.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Sentence 
{
	
	String text;
	String[] tokens;
	/**
	 * Null until setSemanticObjs is called, so both string methods throw a NullPointerException
	 * before then.
	 */
	LinkedList<SemanticObject> semantics = null;
	Dictionary dictionary = null;
	
	public static int checkFlag;

	public Sentence(String text) {
		this.text = text;
		
		//tokenize
		tokens = Tokenizer.tokenize(text);
	}
	
	public Sentence( String text, String[] tokens ) {
		this.text = text;
		this.tokens = tokens;
	}
	
	public String getText() {
		return text;
	}
	
	public String[] getTokens() {
		return tokens;
	}
	
	public List<SemanticObject> getSemanticObjs() {
		return semantics;
	}
	
	public void setSemanticObjs( LinkedList<SemanticObject> m ) {
		this.semantics = m;
	}
	
	Dictionary getDictionary() {
		return dictionary;
	}
	
	void setDictionary( Dictionary d ) {
		dictionary = d;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		// The full form is wrapped in blank lines and uses each object's toString, while
		// toShortString has no leading newline and uses each object's short form.
		sb.append( "\n" );
		sb.append( text );
		sb.append( "\n" );
		
		Iterator<SemanticObject> it = semantics.iterator();
		boolean b = true;
		do {
			if ( b ) {
				b = it.hasNext();
				if ( SemanticObject.controlFlag != 0 )
					continue;
				if ( !b )
					break;
			}

			SemanticObject mo = it.next();
			
			sb.append( mo.toString() );
			sb.append( "\n" );

			b = true;
		} while ( SemanticObject.controlFlag == 0 );
		sb.append( "\n" );
		return sb.toString();
	}
	
	public String toShortString() {
		StringBuilder s = new StringBuilder();
		
		s.append( text );
		s.append( "\n" );
		
		Iterator<SemanticObject> it = semantics.iterator();
		boolean b = true;
		do {
			if ( b ) {
				b = it.hasNext();
				if ( SemanticObject.controlFlag != 0 )
					continue;
				if ( !b )
					break;
			}

			SemanticObject mo = it.next();
			
			s.append( mo.toShortString() );
			s.append( "\n" );
			if ( SemanticObject.controlFlag != 0 )
				break;

			b = true;
		} while ( SemanticObject.controlFlag == 0 );
		
		return s.toString();
	}
	
}
