/*
 * Wraps RandomAccessFile with one in-memory window: a logical pointer moves over the file, and a
 * byte array holds the bytes from bufferStart up to bufferEnd. Reads and writes touch only that
 * array until the pointer leaves it. Leaving the window calls loadBuffer, which first writes dirty
 * bytes back through flushBuffer and then refills the array from the new position. filePosition
 * mirrors the real descriptor offset, so a seek is issued only when it differs. Written bytes
 * reach disk only through a reload, flush or close, because writes alone just mark the buffer
 * dirty.
 */
package com.brinevia.geekacademy.component.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * RandomAccessFile的一个子类，或者说委托类，内部封装了一个缓存数组，在大量的读写操作时能够提高I/O效率
 * <p/>read时以bufferSize为单位读取，而不是每次read(1),这样在使用时就减少了对文件的频繁读取(Seek)
 * <p/>write时以buffer来缓存未写进文件的数据，而不是一行write(1)
 * <p/>尽量减少对文件的读写会有很可观的效率提升
 *
 */
public class BufferedRandomAccessFile extends RandomAccessFile {
	static final int SMALL_BUFFER_SIZE = 16;
	
	/**
	 * 默认的buffer大小
	 */
	public static final int DEFAULT_BUFFER_SIZE = 65536;  //64K bytes

	private String path;

    private byte[] buffer;
    /**
     * Logical position seen by callers. seek and getFilePointer use only this value, and the real
     * file offset follows it only when the buffer is loaded or flushed.
     */
    private long pointer;

    /**
     * Window held in buffer: index 0 is the byte at file offset bufferStart, valid data ends
     * before bufferEnd, and bufferLimit is where the array runs out.
     */
    private long bufferStart;
    private long bufferEnd;
    private long bufferLimit;

    private boolean dirty;

    private boolean reachedEnd;	  // 是否已达到文件末尾

    /**
     * Cleared only by flush, not by flushBuffer. Data written back during a buffer reload is
     * therefore still forced to storage by the next flush.
     */
    private boolean flushPending;

    private long knownLength = -1;    //以只读模式打开时的文件长度

    private long filePosition;

    /**
     * @param file 文件对象
     * @param mode 打开模式
     * @param size buffer大小
     * @throws java.io.IOException
     */
    public BufferedRandomAccessFile(File file, String mode, int size) throws IOException {
        super(file, mode);
        path = file.getAbsolutePath();
        reset(size, mode);
    }

    /**
     * @param filename 文件名称或路径
     * @param mode 打开模式
     * @param size buffer大小
     * @throws java.io.IOException
     */
    public BufferedRandomAccessFile(String filename, String mode, int size) throws IOException {
        super(filename, mode);
        this.path = filename;
        reset(size, mode);
    }

    public BufferedRandomAccessFile(File file, String mode) throws IOException {
        this(file, mode, 0);
    }

    public BufferedRandomAccessFile(String filename, String mode) throws IOException {
        this(filename, mode, 0);
    }

    private void reset(int size, String mode) throws IOException {
        dirty = false;
        bufferStart = bufferEnd = pointer = 0;
        // The buffer is never smaller than 64K: size 0 (the two-argument constructors) gives
        // 65536, and size 100000 gives 100000.
        int bufSize = (size > DEFAULT_BUFFER_SIZE) ? size : DEFAULT_BUFFER_SIZE;
        buffer = new byte[bufSize];
        // With bufferStart and bufferEnd both 0, a first write at offset 0 goes straight into the
        // array without loading, since none of the reload conditions holds.
        bufferLimit = DEFAULT_BUFFER_SIZE;
        reachedEnd = false;
        filePosition = 0;
        if ("r".equals(mode)) {
            knownLength = super.length();
        }
    }

    public String getPath() {
        return path;
    }

    public void flush() throws IOException
    {
        if (flushPending) {
            flushBuffer();
            // 确保数据正确写入了磁盘
            getChannel().force(true);
            flushPending = false;
        }
    }

    public void close() throws IOException {
        flush();
        buffer = null;
        super.close();
    }

    public void flushBuffer() throws IOException
    {
        if (dirty) {
            if (filePosition != bufferStart) {
                super.seek(bufferStart);
            }
            int len = (int)(bufferEnd - bufferStart);
            super.write(buffer, 0, len);
            filePosition = bufferEnd;
            dirty = false;
        }
    }

    /**
     * fill
     * @return int 读取的字节个数
     * @throws java.io.IOException
     */
    private int fillBuffer() throws IOException
    {
        int start = 0;
        int toFill = buffer.length;
        while (toFill > 0) {
            int amtRead = super.read(buffer, start, toFill);
            if (amtRead < 0) {   //可能已经到达末尾
                break;
            } else {
                start += amtRead;
                toFill -= amtRead;
            }
        }
        reachedEnd = start < buffer.length;
        filePosition += start; //已经读取的字节个数

        return start;
    }

    @Override
	public void seek(long pos) throws IOException {
        this.pointer = pos;
    }

    private void loadBuffer() throws IOException
    {
        // Dirty bytes must be written out before the array is reused for a new window, or they
        // would be overwritten by the fill.
        flushBuffer();
        bufferStart = pointer;  //刚开始等于pointer
        bufferLimit = bufferStart + buffer.length;
        if (filePosition != bufferStart) {  //如果两个变量不相等，说明文件指针有变了，此时需要与当前pointer相等

            super.seek(bufferStart);
            filePosition = bufferStart; //更新position
        }
        int bytesFilled = fillBuffer(); //读取文件内容到buf数组中
        //更新end，一般end只会与limit相等（除了文件的最后部分）
        bufferEnd = bufferStart + bytesFilled;
    }

    @Override
	public long getFilePointer() {
        return pointer;
    }

    @Override
	public long length() throws IOException {

        // max covers a pointer past the on-disk size, for example after writing beyond the end
        // while the data is still only in the buffer.
        return knownLength == -1 ? Math.max( pointer, super.length() ) : knownLength;
    }

    @Override
	public int read() throws IOException {
        if ((bufferStart > pointer)
            || (pointer >= bufferEnd)) {
            loadBuffer();
            // After a reload bufferStart equals pointer, so pointer == bufferEnd means zero bytes
            // were filled, that is, the pointer is at or past end of file.
            if ((pointer == bufferEnd)
                && reachedEnd)
                return -1;
        }
        int result = ((int)buffer[(int)(pointer - bufferStart)]) & 0xff;

        pointer++;
        return result;
    }

    @Override
	public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * Returns at most the bytes left in the current window, so it can return fewer than len. With
     * bufferStart 0, bufferEnd 65536 and pointer 65530, asking for 100 bytes yields 6, and the
     * caller must call again for the rest.
     */
    @Override
	public int read(byte[] b, int off, int len) throws IOException {
        if ((bufferStart > pointer)
            || (pointer >= bufferEnd)) {
            loadBuffer();
            if ((pointer == bufferEnd)
                && reachedEnd)
                return -1;
        }
        //必须要保证本次从该条件开始和length(b.length)都不能超过bufferEnd，否则少读
        len = Math.min(len, (int)(bufferEnd - pointer));


        int buffOffset = (int)(pointer - bufferStart);
        System.arraycopy(buffer, buffOffset, b, off, len);
        pointer += len;
        return len;
    }

    public void write(int b) throws IOException
    {
        // Unlike read, pointer == bufferEnd stays inside the window, so consecutive writes append
        // to it. A reload happens only for a gap past bufferEnd or a full array.
        if ((bufferStart > pointer)
            || (pointer > bufferEnd)
            || (pointer >= bufferLimit)) {
            loadBuffer();
        }
        buffer[(int)(pointer - bufferStart)] = (byte)b; //转得到最后8bit
        pointer++;
        if (pointer > bufferEnd) {
            bufferEnd = pointer;
        }
        dirty = true;
        flushPending = true;
    }

    @Override
	public void write(byte[] b) throws IOException
	{
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        // Each pass copies at most up to bufferLimit. With 536 bytes of room and len 1000, the
        // first pass writes 536, and the next pass reloads the window at the new pointer and
        // writes 464.
        for (; len > 0; ) {
            int written = writeToBuffer(b, off, len);
            off += written;
            len -= written;
            dirty = true;
            flushPending = true;
        }
    }

    /**
     * @param b 数组
     * @param off 偏移
     * @param len length
     * @return int
     * @throws java.io.IOException
     */
    private int writeToBuffer(byte[] b, int off, int len) throws IOException
    {
        if ((bufferStart > pointer)
            || (pointer > bufferEnd)
            || (pointer >= bufferLimit)) {
            loadBuffer();
        }
        len = Math.min( len, (int)(bufferLimit - pointer) );
        int buffOffset = (int)(pointer - bufferStart);
        System.arraycopy(b, off, buffer, buffOffset, len);
        pointer += len;
        if (pointer > bufferEnd) {
            bufferEnd = pointer;
        }
        return len;
    }

    public boolean isAtEnd() throws IOException
    {
        return getFilePointer() == length();
    }

    public long bytesRemaining() throws IOException
    {
        return length() - getFilePointer();
    }
}
