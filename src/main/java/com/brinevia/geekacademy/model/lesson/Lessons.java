/*
 * Groups small mutable holders for lesson data as static nested classes, so each can be created
 * without an enclosing Lessons instance. None of them validates input: constructors and setters
 * store values exactly as given.
 */
package com.brinevia.geekacademy.model.lesson;

import com.brinevia.geekacademy.model.AddNode;

import java.util.List;

public class Lessons {

    public static class LessonItem {
        private int position;
        private int duration;
        private String label;
        private boolean done;
        private boolean locked;

        /**
         * The isDone and isLocked parameters go into the done and locked fields; nothing ties
         * locked to done, so a lesson can be both.
         */
        public LessonItem(int position, int duration, String label, boolean isDone, boolean isLocked) {
            this.position = position;
            this.duration = duration;
            this.label = label;
            this.done = isDone;
            this.locked = isLocked;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public boolean isDone() {
            return done;
        }

        public void setDone(boolean done) {
            this.done = done;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }


    }

    public static class LessonProgress {
        private int index;
        private int total;
        private String name;
        private boolean finished;

        /**
         * index and total are stored unchecked, so a negative index or one above total is kept as
         * is; a caller showing "index of total" gets, say, 3 of 5 only if both were set
         * consistently.
         */
        public LessonProgress(int index, int total, String name, boolean finished) {
            this.index = index;
            this.total = total;
            this.name = name;
            this.finished = finished;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

    public static class NodeList {
        /**
         * Package-private, so other classes in this package can reach the list without the getter.
         */
        List<AddNode> nodes;

        public List<AddNode> getNodes() {
            return nodes;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so later changes to that list,
         * or to the one returned by getNodes, show through both.
         */
        public NodeList(List<AddNode> nodes){
            this.nodes = nodes;
        }

    }

    /**
     * Mutable int box; the field is package-private, so same-package code can change count without
     * calling setCount.
     */
    public static class Counter{
        int count;
        public int getCount(){
            return count;
        }

        public void setCount(int count){
            this.count = count;
        }

        public Counter(int count) {
            this.count = count;
        }
    }

}
