package edu.harvard.hsph.biostats.nile;

/**
 * What a dictionary phrase stands for in a sentence: a finding and what describes it, or a cue
 * word that the stages switch on.
 */
public enum SemanticRole
{
	/**
	 * Cue roles are read by name from cues.txt through valueOf, so renaming a constant breaks
	 * loading it.
	 */
	OBSERVATION,
	MODIFIER,
	LOCATION,
	CHANGE,
	PREPOSITION_OF,
	NEGATOR,
	CONFIRMER,
	POSTNEG,
	POSTCONF,
	LINKVERB_NEG,
	LINKVERB_CONF,
	AUXVERB_NEG,
	AUXVERB_CONF,
	PASTPARTICIPLE_NEG,
	PASTPARTICIPLE_CONF,
	SPECULATION,
	INVCONJUNC,
	CONJUNCTION,
	COMMA,
	NEG_BOUNDARY,
	PRONOUN,
	IGNORE,
	FAMILYHIST,
	OTHER
}
