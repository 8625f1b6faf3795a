package app.chat.message2;

import io.reactivex.functions.Consumer;

public class ExpiredMessageRemover implements Consumer<Long> {

    public final ChatMessageAdapter2 adapter;

    public ExpiredMessageRemover(ChatMessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // removes the first message that has been shown for at least 8 seconds
        long currentTimeMillis = System.currentTimeMillis();
        // At most one item goes per call, so several expired messages take several emissions to
        // clear.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (currentTimeMillis - adapter.items.get(i).getTime_stamp() >= 8000L) {
                adapter.remove(i);
                // Stopping right after removal avoids walking indices that remove has just
                // shifted.
                break;
            }
        }
    }
}
