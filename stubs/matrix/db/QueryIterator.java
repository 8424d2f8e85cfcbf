// Stand-in of the PLM server's API: the objects that a query found.
package matrix.db;

import java.util.Iterator;

public class QueryIterator implements AutoCloseable {

	private final Iterator<String> ids;

	QueryIterator(Iterator<String> ids) {
		this.ids = ids;
	}

	public boolean hasNext() {
		return ids.hasNext();
	}

	public void close() {
	}
}
