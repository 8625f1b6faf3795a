package app.network;

import com.library.common.http.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Observer of the backend's envelope: each answer goes to onSuccess, each error to onFailure. */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onFailure(Throwable e);
}
