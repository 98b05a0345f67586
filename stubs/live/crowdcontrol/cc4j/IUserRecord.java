// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j;

public interface IUserRecord {
	String getId();
}
