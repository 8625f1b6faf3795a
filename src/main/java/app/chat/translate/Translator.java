package app.chat.translate;

import com.dralavia.app.database.entity.MessageRecord;

import rpc.translate.TranslateStub;
import d.y.a.s.b.i_2;

import app.core.exec.ThreadPools;

import f.z.s;

import h.a.g0;
import h.a.i0;
import h.a.j0;

import io.grpc.ManagedChannelProvider;
import io.grpc.stub.ClientCalls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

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

  public g0 channel;

  public TranslateStub stub;

  /**
   * Throws ProviderNotFoundException when no provider is available, so getInstance fails with it
   * too.
   */
  public Translator() {
    Logger logger = j0.a;
    j0 registry;
    // 加载并排序可用的通道提供者
    synchronized (j0.class) {
      if (j0.b == null) {
        List loaded = i_2.x(ManagedChannelProvider.class, j0.a(), ManagedChannelProvider.class.getClassLoader(),
            new j0.a(null));
        j0.b = new j0();
        for (ManagedChannelProvider provider : (List<ManagedChannelProvider>) loaded) {
          j0.a.fine("Service loader found " + provider);
          if (provider.b()) {
            j0 target = j0.b;
            synchronized (target) {
              s.z(provider.b(), "isAvailable() returned false");
              target.c.add(provider);
            }
          }
        }
        j0 sorted = j0.b;
        synchronized (sorted) {
          ArrayList ordered = new ArrayList<>(sorted.c);
          // Reversed, so the provider the i0 comparator ranks highest comes first and is the one
          // taken below.
          Collections.sort(ordered, Collections.reverseOrder(new i0(sorted)));
          sorted.d = Collections.unmodifiableList(ordered);
        }
      }
      registry = j0.b;
    }
    List<ManagedChannelProvider> providers;
    synchronized (registry) {
      providers = registry.d;
    }
    ManagedChannelProvider provider;
    if (providers.isEmpty()) {
      provider = null;
    } else {
      provider = providers.get(0);
    }
    if (provider == null) {
      throw new ManagedChannelProvider.ProviderNotFoundException("No functional channel service provider found. Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded artifact");
    }

    channel = provider.a("rpc.host.example", 8000).b().a();
    // BLOCKING stub type makes translateText wait for the reply. That is why calls run on the
    // executor.
    h.a.c callOptions = h.a.c.a.e(ClientCalls.b, ClientCalls.StubType.BLOCKING);
    stub = new TranslateStub(channel, callOptions, null);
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
