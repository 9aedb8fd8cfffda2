package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Stand-in for com.jaydenxiao.common.baserx.RxBus (jaydenxiao's common library, not served): an
 * event bus by tag; post delivers to every observable registered for the tag.
 */
public class RxBus {
    private static RxBus instance;
    private final Map<Object, List<Subject>> subjectMapper = new HashMap<Object, List<Subject>>();

    public static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public <T> Observable<T> register(Object tag) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects == null) {
            subjects = new ArrayList<Subject>();
            subjectMapper.put(tag, subjects);
        }
        Subject<T, T> subject = PublishSubject.create();
        subjects.add(subject);
        return subject;
    }

    public void unregister(Object tag, Observable<?> observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects == null) {
            return;
        }
        // A copy, so that a subscriber may unregister while the post is delivered.
        for (Subject subject : new ArrayList<Subject>(subjects)) {
            subject.onNext(content);
        }
    }
}
