package edu.harvard.hsph.biostats.nile;

/**
 * Whether a finding is present (YES), absent (NO) or left open (UNCLEAR).
 */
public enum Certainty
{
	YES,
	NO,
	/**
	 * The value every SemanticObject starts with until a stage sets another.
	 */
	UNCLEAR
}
