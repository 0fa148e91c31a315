/*
 * Request that runs an in-process task instead of a server call and wraps what the task returns in
 * an ApiResult. call() runs the provider. It returns ApiResult values unchanged, wraps any other
 * value, including null, in a result created with code 0, and turns any throwable into a result
 * with code 1. Copies share the same provider.
 */
package com.briletec.server;

import com.briletec.server.data.ApiResult;

public class CallableRequest extends ApiRequest {

    private final ResultProvider runner;

    public CallableRequest(ResultProvider runner) {
        super("");
        this.runner = runner;
    }

    public CallableRequest(CallableRequest old) {
        super(old);
        this.runner = old.runner;
    }

    // Hands this request's task over to the given request.
    public <T extends ApiRequest> T attachTask(T apiRequest) {
        if(apiRequest != null) apiRequest.setTask(this.getTask());
        return apiRequest;
    }

    @Override
    protected ResponseCacheKey execute() {
        return null;
    }

    @Override
    public ApiResult call() {
        try {
            Object result = runner.run();
            if(result instanceof ApiResult) return (ApiResult) result;
            ApiResult apiResult = ApiResult.create(0);
            apiResult.setObject(result);
            return apiResult;
        } catch (Throwable e) {
            e.printStackTrace();
            return ApiResult.create(1);
        }
    }

    @Override
    protected ApiRequest copy() {
        return new CallableRequest(this);
    }

    public interface ResultProvider {
        Object run();
    }

}
