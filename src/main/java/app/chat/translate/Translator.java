package app.chat.translate;

import com.dralavia.app.database.entity.MessageRecord;

import rpc.translate.TranslateStub;

import app.core.exec.ThreadPools;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.List;
import java.util.Vector;

/**
 * 消息翻译器
 */
public class Translator {

  /**
   * A Vector, because translateMessage adds ids on the caller's thread while tasks remove them on
   * executor threads.
   */
  public List<String> pendingIds = new Vector<>();

  /**
   * volatile is required by the double-checked locking in getInstance, so no thread sees a
   * half-built instance.
   */
  public static volatile Translator instance;

  public ManagedChannel channel;

  public TranslateStub stub;

  public Translator() {
    // The service's host and port are settings (translate.host, translate.port), so a run can
    // point them at this machine.
    channel = ManagedChannelBuilder.forAddress(System.getProperty("translate.host", "rpc.host.example"),
        Integer.getInteger("translate.port", 8000)).usePlaintext().build();
    // The blocking stub makes translateText wait for the reply. That is why calls run on the
    // executor.
    stub = new TranslateStub(channel, CallOptions.DEFAULT, null);
  }

  public static Translator getInstance() {
    if (instance == null) {
      synchronized (Translator.class) {
        // Rechecked inside the lock so two threads cannot both construct a Translator.
        if (instance == null) {
          instance = new Translator();
        }
      }
    }

    return instance;
  }

  public void translateMessage(MessageRecord message, String title, boolean persist,
      TranslateCallback cb) {
    // A duplicate request returns here, and its callback is never invoked.
    if (pendingIds.contains(message.getMessage_id())) {
      return;
    }

    pendingIds.add(message.getMessage_id());

    ThreadPools.getExecutor(1).submit(new TranslateTask(this,title, message, persist, cb));
  }
}
