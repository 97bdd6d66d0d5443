package map.countdown;

/**
 * Holds no members in the code shown, so it offers nothing to call or create.
 */
public final class CountdownHelper 
{
} // end class
