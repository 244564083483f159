/*
 * Holds the full detail of one task: its duration, ids, statement text, a keyword entry, form
 * fields, questions with their options, and step images. Each nested static type models one part
 * and is held by the outer object directly or in lists, so one detail object carries the whole
 * tree. Serializing the outer object writes the contents of its fields too, so every nested type
 * implements Serializable; a non-serializable element would make that throw
 * NotSerializableException. The class only stores values, and getters and setters pass them
 * through with no checks.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DqbhTaskDetailData implements Serializable {

    /**
     * duration, taskId and taskOrderId are boxed Long, so each may be null when absent. These ids
     * are also wider than the int taskId held in the nested beans.
     */
    private Long duration;
    private KeywordBean keyWord;
    private Long taskId;
    private Long taskOrderId;
    private String taskStatementInfo;
    /**
     * taskFormInfo is declared as List while taskQuestion and taskSteps use ArrayList. ArrayList
     * is itself serializable, whereas for a List field serialization depends on the implementation
     * actually stored.
     */
    private List<TaskFormInfoBean> taskFormInfo;
    private ArrayList<QuestionBean> taskQuestion;
    private ArrayList<DqbhPhotoData> taskSteps;

    public Long getDuration() {
        return duration;
    }

    public KeywordBean getKeyWord() {
        return keyWord;
    }

    public Long getTaskId() {
        return taskId;
    }

    public String getTaskStatementInfo() {
        return taskStatementInfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object; the
     * result is null if never set.
     */
    public List<TaskFormInfoBean> getTaskFormInfo() {
        return taskFormInfo;
    }

    public ArrayList<QuestionBean> getTaskQuestion() {
        return taskQuestion;
    }

    public ArrayList<DqbhPhotoData> getTaskSteps() {
        return taskSteps;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setKeyWord(KeywordBean keyWord) {
        this.keyWord = keyWord;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatementInfo(String taskStatementInfo) {
        this.taskStatementInfo = taskStatementInfo;
    }

    public void setTaskFormInfo(List<TaskFormInfoBean> taskFormInfo) {
        this.taskFormInfo = taskFormInfo;
    }

    public void setTaskQuestion(ArrayList<QuestionBean> taskQuestion) {
        this.taskQuestion = taskQuestion;
    }

    public void setTaskSteps(ArrayList<DqbhPhotoData> taskSteps) {
        this.taskSteps = taskSteps;
    }

    public Long getTaskOrderId() {
        return taskOrderId;
    }

    public void setTaskOrderId(Long taskOrderId) {
        this.taskOrderId = taskOrderId;
    }

    /**
     * One keyword entry for the task, holding app package, market, link and ranking strings with
     * creation and update times, all unparsed.
     */
    public static class KeywordBean implements Serializable {

        private int creatorId;
        private String appPackage;
        private String url;
        private String keyWord;
        private String appMarket;
        private String createTime;
        /**
         * Typed as Object, so any value fits, but serializing the whole detail fails if this holds
         * a non-serializable object.
         */
        private Object modifierId;
        /**
         * ranking is a string, so ordering by it compares text unless the caller parses it.
         */
        private String ranking;
        private String updateTime;

        public int getCreatorId() {
            return creatorId;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getUrl() {
            return url;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getAppMarket() {
            return appMarket;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getModifierId() {
            return modifierId;
        }

        public String getRanking() {
            return ranking;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setAppMarket(String appMarket) {
            this.appMarket = appMarket;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModifierId(Object modifierId) {
            this.modifierId = modifierId;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * One field of the task's form, with a key, display name, type, value and optional image data.
     * The type is a free string with no set of allowed values here.
     */
    public static class TaskFormInfoBean implements Serializable {

        private int formId;
        private int id;
        private String imgInfo;
        private String imgUrl;
        private String key;
        private String keyName;
        /**
         * sort is a boxed Integer and may be null, unlike the int sort of QuestionBean, so sorting
         * code must handle a missing value.
         */
        private Integer sort;
        private int taskId;
        private String title;
        private String type;
        private String value;

        public int getFormId() {
            return formId;
        }

        public int getId() {
            return id;
        }

        public String getImgInfo() {
            return imgInfo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getKey() {
            return key;
        }

        public String getKeyName() {
            return keyName;
        }

        public Integer getSort() {
            return sort;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setFormId(int formId) {
            this.formId = formId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgInfo(String imgInfo) {
            this.imgInfo = imgInfo;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One question of the task, with its type code and name, an example link, a stored answer and
     * its list of options.
     */
    public static class QuestionBean implements Serializable {

        /**
         * answer is a single string, and nothing here checks it against the options list.
         */
        private String answer;
        private String exampleUrl;
        private int id;
        private String question;
        private int sort;
        private int status;
        private int taskId;
        private int type;
        private String typeName;
        /**
         * Null until set, and returned as the stored list without copying.
         */
        private List<OptionsBean> options;

        public String getAnswer() {
            return answer;
        }

        public String getExampleUrl() {
            return exampleUrl;
        }

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setExampleUrl(String exampleUrl) {
            this.exampleUrl = exampleUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * One selectable option of a question, with its label and text.
         */
        public static class OptionsBean implements Serializable {

            private int id;
            /**
             * isAnswer is an int code rather than a boolean, with no range checked here.
             */
            private int isAnswer;
            private String option;
            private String optionLabel;

            public int getId() {
                return id;
            }

            public int getIsAnswer() {
                return isAnswer;
            }

            public String getOption() {
                return option;
            }

            public String getOptionLabel() {
                return optionLabel;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsAnswer(int isAnswer) {
                this.isAnswer = isAnswer;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public void setOptionLabel(String optionLabel) {
                this.optionLabel = optionLabel;
            }
        }
    }
}
