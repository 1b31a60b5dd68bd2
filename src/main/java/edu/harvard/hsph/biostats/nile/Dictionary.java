package edu.harvard.hsph.biostats.nile;

import java.util.LinkedList;

/**
 * The phrase dictionary: a trie keyed by token whose terminal nodes hold the phrase's Argument.
 */
class Dictionary 
{
	
	TrieNode root = new TrieNode();
	
	/**
	 * A phrase added again with the same role gains the code; with another role it is refused.
	 */
	void addPhrase( String phrase, String code, SemanticRole role ) {
		// The phrase is tokenized like the text, so case and spacing do not matter.
		String[] tokens = Tokenizer.tokenize( phrase );
		TrieNode node = root;
		for ( String token : tokens ) {
			TrieNode child = node.getChild( token );
			if ( child == null ) {
				child = new TrieNode();
				node.putChild( token, child );
			}
			node = child;
		}
		
		Argument arg = node.getValue();
		if ( arg == null ) {
			// Stored text is the tokens joined by single spaces, not the phrase as given.
			node.setValue( new Argument( String.join( " ", tokens ), code, role ) );
		} else if ( arg.getRole() != role ) {
			throw new IllegalArgumentException( "\"" + arg.getText() + "\" is already " + arg.getRole()
					+ ", cannot add it as " + role );
		} else if ( !arg.getValues().contains( code ) ) {
			arg.getValues().add( code );
		}
	}
	
	/**
	 * Finds the phrases left to right, the longest first at each token; other tokens are skipped.
	 */
	LinkedList<SemanticObject> lookup( String[] tokens ) {
		LinkedList<SemanticObject> found = new LinkedList<SemanticObject>();
		int start = 0;
		while ( start < tokens.length ) {
			TrieNode node = root;
			Argument match = null;
			int end = start + 1;
			// The walk stops at the first token with no child, and only the last terminal node
			// reached counts, so "pulmonary embolism" beats "pulmonary".
			for ( int i = start; i < tokens.length && ( node = node.getChild( tokens[i] ) ) != null; i++ ) {
				if ( node.isTerminal() ) {
					match = node.getValue();
					end = i + 1;
				}
			}
			if ( match != null )
				found.add( new SemanticObject( match, start, end ) );
			// With no match end stays start + 1 and one token is skipped; after a match scanning
			// resumes past it, so matches never overlap.
			start = end;
		}
		return found;
	}
	
}
