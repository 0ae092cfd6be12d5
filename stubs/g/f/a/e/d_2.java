package g.f.a.e;

/**
 * Stand-in for AndroidNetworkTools' statistics of a finished run of pings. The stand-in's runs
 * end only on an error, which goes to the listener's c, so none is made.
 */
public class d_2 {
}
