/*
 * Stand-in for the ad service's listener type, which the ad calls hand on. No ad is shown here, so
 * nothing is ever told to it.
 */
package unnamed;

public interface AdListener {
}
