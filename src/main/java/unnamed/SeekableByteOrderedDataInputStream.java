/*
 * Adds seeking to a byte-ordered input by marking the stream's start and counting position from
 * it. A forward seek skips the difference, and a backward seek resets to the mark and skips from
 * zero. Both constructors set the mark.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInput
{

	public SeekableByteOrderedDataInputStream (InputStream inputStream)
	{
		super(inputStream);
		if (inputStream.markSupported())
		{
			// A mark limit of Integer.MAX_VALUE keeps the start reachable however far the stream
			// has been read.
			stream.mark(Integer.MAX_VALUE);
		}
		else
		{
			CallbackDispatcher.throwIllegalArgument("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
			throw null;
		}
	}

	public final void seekTo (long targetPosition) throws IOException
	{
		int currentOffset = position;
		// From position 10, a target of 25 skips 15, while a target of 4 resets and skips 4.
		if (currentOffset > targetPosition)
		{
			// Seeking backwards: rewind to the marked start and skip forward from there
			position = 0;
			stream.reset();
		}
		else
		{
			targetPosition -= currentOffset;
		}
		skipFully((int) targetPosition);
	}

	public SeekableByteOrderedDataInputStream (byte[] bytes)
	{
		super(bytes);
		stream.mark(Integer.MAX_VALUE);
	}
}
