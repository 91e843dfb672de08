/*
 * Builds an icon-and-name entry in two steps: a Builder collects a drawable resource id and a
 * name, and build() passes itself to the private constructor, which copies both values. The
 * builder is the only way to create an entry; afterwards only the name can change, through
 * setName.
 */
package com.garmeto.backend.model;

/**
 * An interest shown as an icon with a name. Built with {@link #newBuilder()}.
 */
public class InterestEntity {

    /**
     * Set only from the builder; stays 0 if drawableResId was never called.
     */
    private int drawableResId;
    private String name;

    private InterestEntity(Builder builder) {
        this.drawableResId = builder.drawableResId;
        this.name = builder.name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final class Builder {

        private int drawableResId;
        private String name;

        private Builder() {
        }

        public Builder drawableResId(int drawableResId) {
            this.drawableResId = drawableResId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public InterestEntity build() {
            return new InterestEntity(this);
        }
    }
}
