/*
 * Holds a questionnaire answer as a three-level tree: the root wraps one DataBean, whose contents
 * list holds one ContentsBean per question, and each question holds its list of ContentOptionsBean
 * options. Every class only stores values behind getters and setters, with no checks and no
 * defaults beyond Java's own. A deserializer fills the tree through the setters and screens read
 * it through the getters. An absent list therefore stays null, and a missing number reads as 0.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of a questionnaire's content (safe/manage/investigation/details): its questions
 * (ContentsBean, type 0 single choice, 1 multiple choice, 2 fill-in, 3 attachment) and their
 * options; isclick marks a chosen option.
 */
public class QuestionnaireListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, because the field has no initializer and the holder never creates an
         * empty list. Callers must check it before iterating.
         */
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        public static class ContentsBean {
            /**
             * An unset int stays 0, so a question with no type reads as single choice under the
             * codes listed on the class.
             */
            private int type;
            private String contentTitle;
            /**
             * Null when the answer omits it. A question of any type may reach a screen with no
             * option list at all.
             */
            private List<ContentOptionsBean> contentOptions;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public List<ContentOptionsBean> getContentOptions() {
                return contentOptions;
            }

            public void setContentOptions(List<ContentOptionsBean> contentOptions) {
                this.contentOptions = contentOptions;
            }

            public static class ContentOptionsBean {
                private int id;
                private String optionContent;
                /**
                 * Starts false, so every option begins unchosen. For a single-choice question
                 * nothing here clears the other options' flags, so code that sets one flag must
                 * clear the rest itself.
                 */
                private boolean isclick;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getOptionContent() {
                    return optionContent;
                }

                public void setOptionContent(String optionContent) {
                    this.optionContent = optionContent;
                }

                /**
                 * Named isIsclick because the bean pattern adds the "is" prefix to the boolean
                 * field isclick. Renaming either the field or this getter can change the property
                 * name a mapper binds to.
                 */
                public boolean isIsclick() {
                    return isclick;
                }

                public void setIsclick(boolean isclick) {
                    this.isclick = isclick;
                }
            }
        }
    }
}
