/*
 * Turns a phrase or sentence into tokens, and the same tokens key both the dictionary trie and its
 * lookup.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits text into lower-case word tokens and single punctuation tokens.
 */
class Tokenizer 
{
	
	/**
	 * For example, "Cough, fever!" gives cough , fever !
	 */
	static final Pattern TOKEN = Pattern.compile( "[\\p{L}\\p{N}]+|[^\\s\\p{L}\\p{N}]" );
	
	static String[] tokenize( String text ) {
		List<String> tokens = new ArrayList<String>();
		// Lower-casing with Locale.ROOT makes matching ignore case without depending on the
		// default locale.
		Matcher m = TOKEN.matcher( text.toLowerCase( Locale.ROOT ) );
		while ( m.find() ) {
			tokens.add( m.group() );
		}
		return tokens.toArray( new String[tokens.size()] );
	}
	
}
