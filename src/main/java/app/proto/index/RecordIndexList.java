/*
 * Holds a protobuf-style message with a repeated IndexRecord field (field 1) and a repeated int32
 * field (field 5), parses it from a ProtoInput and writes it back. The parsing constructor fills
 * both lists. It accepts field 5 either as one varint per tag or in packed form, makes every list
 * it built unmodifiable, and keeps unrecognized fields as raw bytes. getSerializedSize computes
 * and caches the total size and the packed payload length. writeTo calls it first, because it
 * always writes field 5 packed using that cached length.
 */
package app.proto.index;

import dispatch.AppLogger;

import metaproto.MessageParser;

import protoruntime.ByteOutput;
import protoruntime.ExtensionRegistry;
import protoruntime.MessageBuilder;
import protoruntime.ProtoBytes;
import protoruntime.ProtoInput;
import protoruntime.ProtoMessage;
import protoruntime.ProtoParseException;
import protoruntime.SerializableMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordIndexList
  extends ProtoMessage
{
  /**
   * Shared empty message; the static block gives it empty lists.
   */
  public static final RecordIndexList defaultInstance;
  public static final MessageParser parser = new MessageParser(27);
  /**
   * Byte length of the packed int payload; getSerializedSize sets it and writeTo reads it, and it
   * is -1 until sizes are computed.
   */
  public int packedDataSize = -1;
  public byte memoizedIsInitialized = -1;
  /**
   * Once set, this value is returned as is, so it holds only while records_ and indexes_ stay
   * unchanged.
   */
  public int memoizedSerializedSize = -1;
  public List indexes_;
  public List records_;
  public final ProtoBytes unknownFields;
  
  static
  {
    RecordIndexList instance = new RecordIndexList();
    defaultInstance = instance;
    instance.records_ = Collections.emptyList();
    defaultInstance.indexes_ = Collections.emptyList();
  }
  
  public RecordIndexList()
  {
    this.unknownFields = ProtoBytes.EMPTY;
  }
  
  public RecordIndexList(RecordIndexListBuilder builder)
  {
    this.unknownFields = builder.unknownFields;
  }
  
  /**
   * Reads tags until the end of input (tag 0) or until skipField returns false for a tag it does
   * not consume.
   */
  public RecordIndexList(ProtoInput input, ExtensionRegistry extensionRegistry)
    throws ProtoParseException
  {
    // Both lists start as the shared empty list. mutableBits records which ones were replaced by a
    // fresh ArrayList, so that only those are wrapped as unmodifiable at the end.
    List emptyList = Collections.EMPTY_LIST;
    this.records_ = emptyList;
    this.indexes_ = emptyList;
    ByteOutput unknownFieldsOutput = new ByteOutput();
    // Fields this parser skips are copied into unknownFieldsOutput through this writer.
    AppLogger unknownFieldsCodedOutput = AppLogger.newInstance(unknownFieldsOutput, 1);
    boolean done = false;
    int mutableBits = 0;
    try
    {
      while (!done)
      {
        try
        {
          // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
          // length-delimited, 40 is field 5 varint, and 42 is field 5 length-delimited (packed).
          int tag = input.readTag();
          if (tag == 0)
          {
            done = true;
          }
          else if (tag == 10)
          {
            // Bit 0x1 tracks whether records_ has been swapped for a growable list; the first
            // record swaps it and later ones just append.
            if ((mutableBits & 0x1) != 1)
            {
              this.records_ = new ArrayList();
              mutableBits |= 0x1;
            }
            this.records_.add(input.readMessage(IndexRecord.parser, extensionRegistry));
          }
          else if (tag == 40)
          {
            // 태그 40: 값 하나씩 기록된 int 목록
            if ((mutableBits & 0x2) != 2)
            {
              this.indexes_ = new ArrayList();
              mutableBits |= 0x2;
            }
            // Both the single-value and the packed forms append to indexes_, so they may be mixed
            // in one input.
            this.indexes_.add(Integer.valueOf(input.readRawVarint32()));
          }
          else if (tag == 42)
          {
            // 태그 42: 길이 접두어가 붙은 packed int 목록
            int oldLimit = input.pushLimit(input.readRawVarint32());
            // A zero-length packed run leaves the empty list in place instead of allocating one.
            if ((mutableBits & 0x2) != 2 && input.getBytesUntilLimit() > 0)
            {
              this.indexes_ = new ArrayList();
              mutableBits |= 0x2;
            }
            // Reads varints up to the pushed limit; popLimit then restores the outer limit so
            // parsing resumes after this field.
            while (input.getBytesUntilLimit() > 0) {
              this.indexes_.add(Integer.valueOf(input.readRawVarint32()));
            }
            input.popLimit(oldLimit);
          }
          else if (!input.skipField(tag, unknownFieldsCodedOutput))
          {
            done = true;
          }
        }
        catch (ProtoParseException parseException)
        {
          // Callers that catch the exception can reach the partly parsed message through it.
          parseException.unfinishedMessage = this;
          throw parseException;
        }
        catch (IOException ioException)
        {
          // I/O errors are rethrown as ProtoParseException with the same message, and they also
          // carry the partial message.
          ProtoParseException wrapped = new ProtoParseException(ioException.getMessage());
          wrapped.unfinishedMessage = this;
          throw wrapped;
        }
      }
    }
    finally
    {
      // Runs even when parsing fails, so a partly parsed message also ends up with read-only lists
      // and its unknown bytes captured.
      if ((mutableBits & 0x1) == 1) {
        this.records_ = Collections.unmodifiableList(this.records_);
      }
      if ((mutableBits & 0x2) == 2) {
        this.indexes_ = Collections.unmodifiableList(this.indexes_);
      }
      try
      {
        // Flush errors are ignored; unknownFields is still set from whatever reached the buffer.
        unknownFieldsCodedOutput.flush();
      }
      catch (IOException ignored) {}
      finally
      {
        this.unknownFields = unknownFieldsOutput.toBytes();
      }
    }
  }
  
  /**
   * Adds each record's tagged message size, then the varint sizes of all ints as one packed
   * payload. A non-empty int list adds one byte for tag 42 plus the length prefix. Example:
   * indexes [1, 300] give m = 1 + 2 = 3, so field 5 costs 1 + 1 + 3 = 5 bytes. The total including
   * unknown bytes is cached.
   */
  @Override
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    int k = 0;
    while (j < this.records_.size())
    {
      k += AppLogger.computeMessageSize(1, (SerializableMessage)this.records_.get(j));
      j++;
    }
    int m = 0;
    for (j = 0; j < this.indexes_.size(); j++) {
      m += AppLogger.computeVarintSize(((Integer)this.indexes_.get(j)).intValue());
    }
    int n = k + m;
    i = n;
    if (!this.indexes_.isEmpty()) {
      i = n + 1 + AppLogger.computeVarintSize(m);
    }
    this.packedDataSize = m;
    k = this.unknownFields.size();
    this.memoizedSerializedSize = (i + k);
    return i + k;
  }
  
  @Override
  public final MessageBuilder newBuilderForType()
  {
    RecordIndexListBuilder builder = new RecordIndexListBuilder();
    builder.records = Collections.emptyList();
    builder.indexes = Collections.emptyList();
    return builder;
  }
  
  /**
   * Starts from empty lists and then copies this message's contents into the builder through
   * mergeFrom.
   */
  @Override
  public final MessageBuilder toBuilder()
  {
    RecordIndexListBuilder builder = new RecordIndexListBuilder();
    builder.records = Collections.emptyList();
    builder.indexes = Collections.emptyList();
    builder.mergeFrom(this);
    return builder;
  }
  
  /**
   * Calls getSerializedSize first so that packedDataSize holds the length written after tag 42.
   * Records are written first as field 1, then the packed ints, then the preserved unknown bytes.
   */
  @Override
  public final void writeTo(AppLogger codedOutput)
  {
    getSerializedSize();
    int i = 0;
    while (i < this.records_.size())
    {
      codedOutput.writeMessage(1, (SerializableMessage)this.records_.get(i));
      i++;
    }
    if (this.indexes_.size() > 0)
    {
      // Tag and length are written only for a non-empty list; for an empty list the loop below
      // writes nothing either.
      codedOutput.writeRawVarint32(42);
      codedOutput.writeRawVarint32(this.packedDataSize);
    }
    for (i = 0; i < this.indexes_.size(); i++) {
      codedOutput.writeInt32NoTag(((Integer)this.indexes_.get(i)).intValue());
    }
    codedOutput.writeRawBytes(this.unknownFields);
  }
  
  /**
   * No field is checked here, so this always reports true and caches 1.
   */
  @Override
  public final boolean isInitialized()
  {
    if (this.memoizedIsInitialized == 1) {
      return true;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
}
